/*
 * Shows each record as a CheckBox row and keeps one checked flag per position in a parallel array.
 * Every change recounts the flags and pushes the result to the activity's select-all box and
 * delete menu. MenuClickListener later reads these flags through isChecked.
 */
package com.symetor.pay.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.symetor.pay.c.PayRecord;
import com.symetor.pay.d.DimenConstants;

import java.util.Arrays;
import java.util.List;

/**
 * Rows of the record page: one check box per stored record, showing its account. Checking rows
 * keeps the select-all box and the delete menu in step.
 */
public class PayHistoryAdapter extends BaseAdapter {
   private final AccountPayHistoryActivity activity;
   private final List records;
   /**
    * Sized once from the list at construction, so positions match only while the list keeps that
    * size.
    */
   private final boolean[] checked;

   public PayHistoryAdapter(AccountPayHistoryActivity activity, List records) {
      this.activity = activity;
      this.records = records;
      this.checked = new boolean[records.size()];
   }

   @Override
   public int getCount() {
      return records.size();
   }

   @Override
   public Object getItem(int position) {
      return records.get(position);
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   boolean isChecked(int position) {
      return checked[position];
   }

   void setAllChecked(boolean value) {
      Arrays.fill(checked, value);
      selectionChanged();
      notifyDataSetChanged();
   }

   private void selectionChanged() {
      int count = 0;
      for (boolean one : checked) {
         if (one) {
            count++;
         }
      }
      // Example: 3 records with 2 checked leave select-all off and the menu enabled; with no
      // records, 0 == 0 turns select-all on.
      activity.selectAllCheckBox.setChecked(count == checked.length);
      activity.menuButton.setEnabled(count > 0);
   }

   @Override
   public View getView(final int position, View convertView, ViewGroup parent) {
      // A recycled CheckBox is reused; the listener is replaced on each bind so that a click
      // updates this row's position.
      CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(activity);
      row.setTextColor(-16777216);
      row.setTextSize(DimenConstants.tabTextSize);
      row.setText(((PayRecord) records.get(position)).getAccount());
      row.setChecked(checked[position]);
      row.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // The box toggles itself before onClick runs, so isChecked gives the new state.
            checked[position] = ((CheckBox) view).isChecked();
            selectionChanged();
         }
      });
      return row;
   }
}
