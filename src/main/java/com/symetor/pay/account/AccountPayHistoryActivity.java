/*
 * Builds a two-tab screen in code that lists the pay accounts held in PayAccountStore: a title bar
 * with back and menu buttons, a radio-button tab bar, and a content area that shows one swapped-in
 * view at a time. loadHistory fills historyListView with one map per stored record, keyed
 * "account". refreshList switches bodyLayout between a checkable record list backed by
 * PayHistoryAdapter and a one-row placeholder list. onCreate must run before either method,
 * because both use the views and the store it creates. onResume reruns both each time the screen
 * returns, and a receiver registered in onCreate closes the activity on any of three broadcasts.
 */
package com.symetor.pay.account;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.symetor.pay.b.PayAccountStore;
import com.symetor.pay.c.PayRecord;
import com.symetor.pay.d.DimenConstants;
import com.symetor.pay.d.StringConstants;
import com.symetor.pay.f.DrawableLoader;
import com.symetor.pay.f.TextStyler;
import com.symetor.pay.g.AccountListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountPayHistoryActivity extends Activity {
   Context context;
   LinearLayout historyContainer;
   ListView historyListView;
   private Button backButton;
   Button menuButton;
   InputMethodManager inputMethodManager;
   /**
    * Index of the tab whose view sits in contentLayout; onCreate sets it to 0 and showContent sets
    * it to its argument.
    */
   int currentTab;
   /**
    * Set true when the store reports no records or when an unreadable record wipes the history;
    * set false when loadHistory starts reading a non-empty record list.
    */
   boolean noData = false;
   private boolean hasError = false;
   /**
    * Records which branch refreshList took last: true for the record list, false for the
    * placeholder.
    */
   boolean hasRecords = false;
   LinearLayout contentLayout;
   RadioButton firstTabButton;
   RadioButton secondTabButton;
   RadioGroup tabGroup;
   PayAccountStore accountStore;
   PayHistoryAdapter adapter;
   /**
    * The raw record list from the last refreshList call; the same list is handed to
    * PayHistoryAdapter.
    */
   List records;
   private LinearLayout.LayoutParams wrapParams;
   private LinearLayout.LayoutParams matchParams;
   private ListView emptyListView;
   private ListView pageListView;
   CheckBox selectAllCheckBox;
   private TextView emptyTextView;
   private LinearLayout checkBoxRow;
   /**
    * Set to null once unregistered, so finish and onDestroy unregister it at most once between
    * them.
    */
   private MyBroadReceiver closeReceiver;
   LinearLayout bodyLayout;

   public AccountPayHistoryActivity() {
      super();
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so wrapParams spans the width at content
      // height and matchParams fills both directions.
      wrapParams = new LinearLayout.LayoutParams(-1, -2);
      matchParams = new LinearLayout.LayoutParams(-1, -1);
   }

   /**
    * Rebuilds historyListView from the store on every call and replaces its adapter, so it can be
    * called repeatedly. If the count is positive but getRecords returns an empty list, no rows are
    * added and noData and hasError keep their old values.
    */
   final void loadHistory() {
      ArrayList accountItems = new ArrayList();

      // getRecordCount returns a long, so the test compares with 0L.
      if(accountStore.getRecordCount() > 0L) {
         List recordList = accountStore.getRecords();
         if(recordList.size() > 0) {
            this.noData = false;
            this.hasError = false;
            Iterator iterator = recordList.iterator();

            String account;
            HashMap item;
            while(iterator.hasNext()) {
               PayRecord record = (PayRecord)iterator.next();

               // A failure reading one record only sets hasError and the loop moves on. For
               // example, with three records where the second's getAccount throws, rows for the
               // first and third are still added before the cleanup below runs.
               try {
                  account = record.getAccount();
                  item = new HashMap();
                  item.put("account", account);
                  accountItems.add(item);
               } catch (Exception error) {
                  this.hasError = true;
                  error.toString();
               }
            }

            // an unreadable record clears the whole stored history
            if(this.hasError) {
               this.noData = true;
               // A fresh iterator is needed because the first one was used up by the read loop.
               iterator = recordList.iterator();

               while(iterator.hasNext()) {
                  PayRecord staleRecord = (PayRecord)iterator.next();
                  // Deletes by each record's id, including ids whose accounts were read without
                  // error.
                  this.accountStore.deleteRecord(staleRecord.getId());
               }

               // This shows the empty-history text under the list.
               this.emptyTextView.setVisibility(View.VISIBLE);
               // The placeholder row is appended after any rows already collected, so in the
               // three-record example the list ends up with three rows.
               item = new HashMap();
               item.put("account", StringConstants.noAccountText);
               accountItems.add(item);
            }
         }
      } else {
         // A zero count shows a single placeholder row in place of account entries.
         this.noData = true;
         HashMap placeholder = new HashMap();
         placeholder.put("account", StringConstants.noAccountText);
         accountItems.add(placeholder);
      }

      // A new AccountListAdapter is built for each call, replacing any adapter from an earlier
      // call.
      this.historyListView.setAdapter(new AccountListAdapter(this.context, accountItems));
   }

   /**
    * Static helper that takes the activity as an argument; it clears contentLayout so only the
    * given view is shown, then records which tab that view belongs to.
    */
   static void showContent(AccountPayHistoryActivity activity, View view, int tab) {
      activity.contentLayout.removeAllViews();
      activity.contentLayout.addView(view);
      activity.currentTab = tab;
   }

   /**
    * Chooses between the checkable record list and a one-row placeholder list, based on the stored
    * record count.
    */
   final void refreshList() {
      if(this.accountStore.getRecordCount() > 0L) {
         // In this branch the select-all row and the record list are shown and the placeholder
         // list is hidden.
         this.hasRecords = true;
         this.checkBoxRow.setVisibility(View.VISIBLE);
         this.pageListView.setVisibility(View.VISIBLE);
         this.emptyListView.setVisibility(View.GONE);
         this.records = this.accountStore.getRecords();
         Context ctx = this.context;
         List recordList = this.records;
         // The adapter receives the activity itself, not just a Context, together with the freshly
         // read record list.
         this.adapter = new PayHistoryAdapter(this, recordList);
         this.pageListView.setAdapter(this.adapter);
      } else {
         this.hasRecords = false;
         this.checkBoxRow.setVisibility(View.GONE);
         // The menu button is hidden only in this branch; the records branch leaves its visibility
         // unchanged.
         this.menuButton.setVisibility(View.GONE);
         this.pageListView.setVisibility(View.GONE);
         this.emptyListView.setVisibility(View.VISIBLE);
         ArrayList accountItems = new ArrayList();
         HashMap item = new HashMap();
         item.put("account", StringConstants.noAccountText);
         accountItems.add(item);
         ListView listView = this.emptyListView;
         Context ctx = this.context;
         AccountListAdapter listAdapter = new AccountListAdapter(ctx, accountItems);
         listView.setAdapter(listAdapter);
         // The placeholder row is not clickable, so tapping it does nothing.
         this.emptyListView.setClickable(false);
      }
   }

   /**
    * Both buttons are set explicitly because they sit inside a RelativeLayout within the
    * RadioGroup, and a RadioGroup only keeps its direct RadioButton children mutually exclusive.
    */
   static void checkFirstTab(AccountPayHistoryActivity activity) {
      activity.firstTabButton.setChecked(true);
      activity.secondTabButton.setChecked(false);
   }

   static void checkSecondTab(AccountPayHistoryActivity activity) {
      activity.firstTabButton.setChecked(false);
      activity.secondTabButton.setChecked(true);
   }

   @Override
   public void finish() {
      // finish and onDestroy can both run for the same activity; the null check and reset stop a
      // second unregister, which Android rejects with an IllegalArgumentException.
      if(this.closeReceiver != null) {
         this.unregisterReceiver(this.closeReceiver);
         this.closeReceiver = null;
      }

      super.finish();
   }

   @Override
   protected void onDestroy() {
      // Same guard as in finish, for when the activity is destroyed without finish being called.
      if(this.closeReceiver != null) {
         this.unregisterReceiver(this.closeReceiver);
         this.closeReceiver = null;
      }

      super.onDestroy();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The content area uses matchParams, so it takes the space left below the title and tab
      // bars.
      LinearLayout.LayoutParams contentParams = this.matchParams;
      // 1 is LinearLayout.VERTICAL; this value is reused for the history container below.
      byte vertical = 1;
      super.onCreate(savedInstanceState);
      this.context = this;
      this.accountStore = new PayAccountStore(this.context);
      this.inputMethodManager =(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

      LinearLayout root = new LinearLayout(this.context);
      root.setOrientation(vertical);
      int rootId = 0;
      root.setId(rootId);
      // Backgrounds are loaded by DrawableLoader from the image paths given here.
      root.setBackgroundDrawable(DrawableLoader.loadDrawable(this.context, "image/ccb_pay_page_background0.jpg"));
      this.setContentView(root, this.matchParams);

      RelativeLayout titleBar = new RelativeLayout(this.context);
      RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(-1, DimenConstants.titleBarHeight);
      titleBar.setBackgroundDrawable(DrawableLoader.loadDrawable(this.context, "image/ccb_pay_title_background.png"));
      root.addView(titleBar, titleBarParams);
      titleBar.setPadding(DimenConstants.titlePaddingLeft, DimenConstants.titlePaddingTop, DimenConstants.titlePaddingRight, DimenConstants.titlePaddingBottom);
      Button newBackButton = new Button(this.context);
      this.backButton = newBackButton;
      Button backButtonView = this.backButton;
      // -1 is opaque white as an ARGB int.
      backButtonView.setTextColor(-1);
      this.backButton.setTextSize(DimenConstants.backButtonTextSize);
      this.backButton.setText(StringConstants.backButtonText);
      this.backButton.setBackgroundDrawable(DrawableLoader.loadNinePatch(this.context, "image/ccb_pay_title_back_button.9.png"));
      this.backButton.setGravity(Gravity.CENTER);
      this.backButton.setPadding(DimenConstants.backButtonPaddingLeft, DimenConstants.backButtonPaddingTop, DimenConstants.backButtonPaddingRight, DimenConstants.backButtonPaddingBottom);
      RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(-2, DimenConstants.backButtonHeight);
      RelativeLayout.LayoutParams backRuleParams = backParams;
      // Rule 9 is RelativeLayout.ALIGN_PARENT_LEFT, so the back button sits at the left of the
      // title bar.
      backRuleParams.addRule(9);
      titleBar.addView(this.backButton, backParams);
      // Starts hidden and is made visible near the end of onCreate, after its click listener is set.
      this.backButton.setVisibility(View.GONE);
      TextView titleView = new TextView(this.context);
      titleView.setTextColor(-1);
      titleView.setTextSize(DimenConstants.titleTextSize);
      Context titleContext = this.context;
      TextStyler.applyTitleStyle(titleView);
      titleView.setGravity(Gravity.CENTER);
      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, DimenConstants.titleBarHeight);
      // Rule 13 is CENTER_IN_PARENT, so the title sits centred between the two buttons.
      titleParams.addRule(13);
      titleBar.addView(titleView, titleParams);
      Button newMenuButton = new Button(this.context);
      this.menuButton = newMenuButton;
      Button menuButtonView = this.menuButton;
      menuButtonView.setTextColor(-1);
      this.menuButton.setTextSize(DimenConstants.backButtonTextSize);
      this.menuButton.setText(StringConstants.menuButtonText);
      // The menu button starts disabled and, below, hidden; nothing in onCreate turns it back on.
      this.menuButton.setEnabled(false);
      this.menuButton.setGravity(Gravity.CENTER);
      this.menuButton.setBackgroundDrawable(DrawableLoader.loadNinePatch(this.context, "image/ccb_pay_title_menu_button.9.png"));
      this.menuButton.setPadding(DimenConstants.menuPaddingLeft, DimenConstants.menuPaddingTop, DimenConstants.menuPaddingRight, DimenConstants.menuPaddingBottom);
      RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(-2, DimenConstants.backButtonHeight);
      // Rule 11 is ALIGN_PARENT_RIGHT, mirroring the back button.
      menuParams.addRule(11);
      titleBar.addView(this.menuButton, menuParams);
      this.menuButton.setVisibility(View.GONE);
      RelativeLayout tabBar = new RelativeLayout(this.context);
      RelativeLayout.LayoutParams tabBarParams = new RelativeLayout.LayoutParams(-1, DimenConstants.tabHeight);
      root.addView(tabBar, tabBarParams);
      RadioGroup newTabGroup = new RadioGroup(this.context);
      this.tabGroup = newTabGroup;
      this.tabGroup.setBackgroundDrawable(DrawableLoader.loadDrawable(this.context, "image/ccb_pay_login_firstlogin.png"));
      this.tabGroup.setGravity(Gravity.CENTER_VERTICAL);
      RelativeLayout.LayoutParams tabGroupParams = new RelativeLayout.LayoutParams(-1, DimenConstants.tabHeight);
      tabBar.addView(this.tabGroup, tabGroupParams);
      RelativeLayout tabRow = new RelativeLayout(this.context);
      RelativeLayout.LayoutParams tabRowParams = new RelativeLayout.LayoutParams(-1, DimenConstants.tabHeight);
      // The tabs go into this RelativeLayout, one pinned left and one right, which is why
      // checkFirstTab and checkSecondTab manage checked state by hand.
      this.tabGroup.addView(tabRow, tabRowParams);
      RadioButton newFirstTab = new RadioButton(this.context);
      this.firstTabButton = newFirstTab;
      RadioButton firstTabView = this.firstTabButton;
      firstTabView.setPadding(DimenConstants.firstTabPaddingLeft, 0, 0, 0);
      this.firstTabButton.setTextSize(DimenConstants.tabTextSize);
      this.firstTabButton.setTextColor(-1);
      RadioButton firstTabTarget = this.firstTabButton;
      Resources resources = this.getResources();
      int transparentId = android.R.color.transparent;
      Drawable transparent = resources.getDrawable(transparentId);
      // A transparent button drawable removes the radio circle, so each tab shows only its text.
      firstTabTarget.setButtonDrawable(transparent);
      RelativeLayout.LayoutParams firstTabParams = new RelativeLayout.LayoutParams(-2, DimenConstants.tabHeight);
      firstTabParams.addRule(9);
      RadioButton firstTab = this.firstTabButton;
      tabRow.addView(firstTab, firstTabParams);
      RadioButton newSecondTab = new RadioButton(this.context);
      this.secondTabButton = newSecondTab;
      RadioButton secondTabView = this.secondTabButton;
      secondTabView.setPadding(0, 0, DimenConstants.secondTabPaddingRight, 0);
      this.secondTabButton.setTextSize(DimenConstants.tabTextSize);
      // -7829368 is 0xFF888888, a grey that sets this second tab apart from the white first tab.
      this.secondTabButton.setTextColor(-7829368);
      RadioButton secondTabTarget = this.secondTabButton;
      Resources secondResources = this.getResources();
      int secondTransparentId = android.R.color.transparent;
      Drawable secondTransparent = secondResources.getDrawable(secondTransparentId);
      secondTabTarget.setButtonDrawable(secondTransparent);
      RelativeLayout.LayoutParams secondTabParams = new RelativeLayout.LayoutParams(-2, DimenConstants.tabHeight);
      secondTabParams.addRule(11);
      RadioButton secondTab = this.secondTabButton;
      tabRow.addView(secondTab, secondTabParams);
      LinearLayout newContentLayout = new LinearLayout(this.context);
      this.contentLayout = newContentLayout;
      this.contentLayout.setOrientation(LinearLayout.VERTICAL);
      this.contentLayout.setPadding(DimenConstants.contentPaddingLeft, DimenConstants.contentPaddingTop, DimenConstants.contentPaddingRight, DimenConstants.contentPaddingBottom);
      root.addView(this.contentLayout, contentParams);
      LinearLayout newHistoryContainer = new LinearLayout(this.context);
      this.historyContainer = newHistoryContainer;
      LinearLayout historyContainerView = this.historyContainer;
      int zero = 0;
      historyContainerView.setId(zero);
      this.historyContainer.setOrientation(vertical);
      ListView newHistoryList = new ListView(this.context);
      this.historyListView = newHistoryList;
      // A cache colour hint of 0 keeps the list background visible while scrolling.
      this.historyListView.setCacheColorHint(zero);
      this.historyListView.setBackgroundDrawable(DrawableLoader.loadNinePatch(this.context, "image/ccb_pay_listbg.9.png"));
      boolean scrollable = true;
      this.historyListView.setVerticalScrollBarEnabled(scrollable);
      this.historyListView.setHorizontalScrollBarEnabled(scrollable);
      this.historyListView.setPadding(DimenConstants.historyPaddingLeft, DimenConstants.historyPaddingTop, DimenConstants.historyPaddingRight, DimenConstants.historyPaddingBottom);
      this.historyContainer.addView(this.historyListView);
      TextView newEmptyText = new TextView(this.context);
      this.emptyTextView = newEmptyText;
      // -16777216 is opaque black.
      this.emptyTextView.setTextColor(-16777216);
      this.emptyTextView.setTextSize(DimenConstants.tabTextSize);
      this.emptyTextView.setText(StringConstants.emptyHistoryText);
      // 8 is View.GONE; loadHistory makes this text visible only when it wipes the history.
      int hidden = 8;
      this.emptyTextView.setVisibility(hidden);
      this.historyContainer.addView(this.emptyTextView, this.wrapParams);
      LinearLayout newBodyLayout = new LinearLayout(this.context);
      this.bodyLayout = newBodyLayout;
      LinearLayout bodyLayoutView = this.bodyLayout;
      // Gives bodyLayout id 1, while root and historyContainer both use id 0.
      bodyLayoutView.setId(1);
      this.bodyLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout newCheckBoxRow = new LinearLayout(this.context);
      this.checkBoxRow = newCheckBoxRow;
      this.checkBoxRow.setGravity(Gravity.CENTER_VERTICAL);
      this.checkBoxRow.setOrientation(LinearLayout.HORIZONTAL);
      int rowVisibility = 8;
      this.checkBoxRow.setVisibility(rowVisibility);
      this.bodyLayout.addView(this.checkBoxRow, this.wrapParams);
      CheckBox newCheckBox = new CheckBox(this.context);
      this.selectAllCheckBox = newCheckBox;
      // Weight 1 lets the check box take the free width of its row.
      LinearLayout.LayoutParams checkBoxWeightParams = new LinearLayout.LayoutParams(-1, -2, 1.0F);
      LinearLayout.LayoutParams checkBoxParams = checkBoxWeightParams;
      this.selectAllCheckBox.setTextColor(-16777216);
      this.selectAllCheckBox.setTextSize(DimenConstants.tabTextSize);
      this.selectAllCheckBox.setText(StringConstants.selectAllText);
      this.checkBoxRow.addView(this.selectAllCheckBox, checkBoxParams);
      LinearLayout listHolder = new LinearLayout(this.context);
      LinearLayout listHolderView = listHolder;
      listHolderView.setOrientation(LinearLayout.VERTICAL);
      this.bodyLayout.addView(listHolderView, this.wrapParams);
      ListView newPageList = new ListView(this.context);
      this.pageListView = newPageList;
      this.pageListView.setCacheColorHint(0);
      this.pageListView.setBackgroundDrawable(DrawableLoader.loadNinePatch(this.context, "image/ccb_pay_listbg.9.png"));
      this.pageListView.setVerticalScrollBarEnabled(true);
      this.pageListView.setHorizontalScrollBarEnabled(true);
      this.pageListView.setPadding(DimenConstants.pagePaddingLeft, DimenConstants.pagePaddingTop, DimenConstants.pagePaddingRight, DimenConstants.pagePaddingBottom);
      // Both lists start GONE; refreshList decides which one to show.
      int listVisibility = 8;
      this.pageListView.setVisibility(listVisibility);
      listHolder.addView(this.pageListView, this.wrapParams);
      ListView newEmptyList = new ListView(this.context);
      this.emptyListView = newEmptyList;
      this.emptyListView.setCacheColorHint(0);
      this.emptyListView.setBackgroundDrawable(DrawableLoader.loadNinePatch(this.context, "image/ccb_pay_listbg.9.png"));
      boolean emptyScrollable = false;
      this.emptyListView.setVerticalScrollBarEnabled(emptyScrollable);
      this.emptyListView.setHorizontalScrollBarEnabled(emptyScrollable);
      this.emptyListView.setPadding(DimenConstants.emptyPaddingLeft, DimenConstants.emptyPaddingTop, DimenConstants.emptyPaddingRight, DimenConstants.emptyPaddingBottom);
      this.emptyListView.setVisibility(listVisibility);
      listHolder.addView(this.emptyListView, this.wrapParams);
      // The back button becomes visible here, and its listener is set on the next lines.
      this.backButton.setVisibility(View.VISIBLE);
      BackButtonListener backListener = new BackButtonListener(this);
      this.backButton.setOnClickListener(backListener);
      // Does the same as showContent with tab 0: the history container is the first view shown.
      this.contentLayout.removeAllViews();
      this.contentLayout.addView(this.historyContainer);
      this.currentTab = 0;
      String firstTabText = StringConstants.firstTabText;
      this.firstTabButton.setText(firstTabText);
      this.firstTabButton.setChecked(true);
      FirstTabListener firstTabListener = new FirstTabListener(this);
      this.firstTabButton.setOnClickListener(firstTabListener);
      String secondTabText = StringConstants.secondTabText;
      this.secondTabButton.setText(secondTabText);
      SecondTabListener secondTabListener = new SecondTabListener(this);
      this.secondTabButton.setOnClickListener(secondTabListener);
      // The history is loaded here and again in onResume, so it is read twice on first launch.
      this.loadHistory();
      ItemClickListener itemListener = new ItemClickListener(this);
      this.historyListView.setOnItemClickListener(itemListener);
      MenuClickListener menuListener = new MenuClickListener(this);
      this.menuButton.setOnClickListener(menuListener);
      CheckBoxClickListener checkBoxListener = new CheckBoxClickListener(this);
      this.selectAllCheckBox.setOnClickListener(checkBoxListener);
      MyBroadReceiver receiver = new MyBroadReceiver(this);
      this.closeReceiver = receiver;
      // The same receiver is registered for all three actions, so any one of them finishes the
      // activity.
      this.registerReceiver(this.closeReceiver, new IntentFilter("com.symetor.pay.CLOSE_CCBPAY"));
      this.registerReceiver(this.closeReceiver, new IntentFilter("com.symetor.pay.CANCEL_CCBPAY"));
      this.registerReceiver(this.closeReceiver, new IntentFilter("com.symetor.pay.CLOSEING_INPUT_CCBPAY"));
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Both lists are rebuilt from the store each time the screen resumes.
      this.loadHistory();
      this.refreshList();
   }

   /** Closes the screen on the pay SDK's close, cancel and closing-input broadcasts. */
   public static class MyBroadReceiver extends BroadcastReceiver {
      private final AccountPayHistoryActivity activity;

      public MyBroadReceiver(AccountPayHistoryActivity activity) {
         this.activity = activity;
      }

      @Override
      public void onReceive(Context context, Intent intent) {
         // finish also unregisters this receiver and clears the activity's reference to it.
         activity.finish();
      }
   }
}
