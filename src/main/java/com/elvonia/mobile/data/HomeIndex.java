package com.elvonia.mobile.data;

import java.util.List;

/**
 * The home feed: banners, quick entries, categories and the goods floors (lou), with how many
 * quick entries and categories fill one line.
 */
public class HomeIndex {
    public List<OperationInfo> adList;
    public List<OperationInfo> quickEnterList;
    public List<OperationInfo> cateList;
    public List<GoodsRecommendation> louList;
    public int lineQuickEnterNum;
    public int lineCateNum;
}
