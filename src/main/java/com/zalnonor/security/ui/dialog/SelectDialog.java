/*
 * Builds a list-choice dialog on BaseDialog.Builder. The constructor inflates dialog_select,
 * starts the ListView in multiple-choice mode and wires the confirm and cancel buttons to the
 * builder. Entries come from setList as strings shown in checked rows, and setSingleSelect and
 * setSelect adjust the ListView's own choice state. On confirm, onClick reads the ListView's
 * checked positions and passes them to the listener as a map from position to text.
 */
package com.zalnonor.security.ui.dialog;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.zalnonor.security.R;

import java.util.HashMap;

/**
 * desc   : 选择对话框：默认可多选，setSingleSelect 后只能选一项；确定时回调选中的位置和文本
 */
public final class SelectDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        /**
         * Typed to String because the result map is filled from the ArrayAdapter's string items.
         */
        private OnListener<String> mListener;

        private final TextView mTitleView;
        private final ListView mListView;
        private final TextView mConfirmView;
        private final TextView mCancelView;

        public Builder(Context context) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_select, null);
            setContentView(view);
            mTitleView = view.findViewById(R.id.tv_select_title);
            mListView = view.findViewById(R.id.lv_select_list);
            mConfirmView = view.findViewById(R.id.tv_select_confirm);
            mCancelView = view.findViewById(R.id.tv_select_cancel);
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mConfirmView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);
        }

        public Builder setTitle(CharSequence text) {
            mTitleView.setText(text);
            return this;
        }

        public Builder setList(String... data) {
            mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_checked, data));
            return this;
        }

        /**
         * 只能选一项
         */
        public Builder setSingleSelect() {
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            return this;
        }

        /**
         * 默认选中的位置
         */
        public Builder setSelect(int... positions) {
            // Ticks go onto the ListView, so the mode matters: in single mode each new tick clears
            // the previous one, and setSelect(1, 3) leaves only position 3 checked.
            for (int position : positions) {
                mListView.setItemChecked(position, true);
            }
            return this;
        }

        public Builder setListener(OnListener<String> listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (mListener == null) {
                return;
            }
            // Cancel reports no data, even when rows are ticked.
            if (v == mCancelView) {
                mListener.onCancel(getDialog());
                return;
            }
            // HashMap promises no order, so callers should read positions from the keys. An empty
            // map means confirm was pressed with nothing ticked.
            HashMap<Integer, String> data = new HashMap<>();
            // In multiple mode, a row ticked and then unticked stays in this array with the value
            // false, which is why valueAt is checked before a position is kept.
            SparseBooleanArray checked = mListView.getCheckedItemPositions();
            for (int i = 0; i < checked.size(); i++) {
                if (checked.valueAt(i)) {
                    int position = checked.keyAt(i);
                    // The cast holds because setList fills the adapter with Strings. Example: list
                    // A, B, C with 0 and 2 ticked gives {0: A, 2: C}.
                    data.put(position, (String) mListView.getItemAtPosition(position));
                }
            }
            mListener.onSelected(getDialog(), data);
        }
    }

    public interface OnListener<T> {

        /**
         * 点击确定时回调选中的条目（位置 → 内容）
         */
        void onSelected(BaseDialog dialog, HashMap<Integer, T> data);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
