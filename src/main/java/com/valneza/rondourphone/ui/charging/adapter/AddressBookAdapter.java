/*
 * Backs a contact-picker list that mixes three row kinds: a header row showing the contact total,
 * letter section rows, and contact rows that can be ticked. Selection state lives in two places
 * that the code keeps in step: each contact's status flag and the mSelectedItems list, capped at
 * maxCount. Taps, selectAll, unselectAll and addSelectedItem change both. setData, setList,
 * setNewInstance and the select-all pair report the shared list through CallBack. The fast
 * scroller asks onChange for each position's popup label.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.bean.AddressBookImg;
import com.valneza.rondourphone.bean.AddressBookText;
import com.valneza.rondourphone.bean.AddressBookTextImg;
import com.valneza.rondourphone.bean.multi.QuickMultipleItem;
import com.valneza.rondourphone.util.LogUtil;
import com.valneza.rondourphone.util.SpanStringUtil;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddressBookAdapter extends BaseMultiItemQuickAdapter<QuickMultipleItem, BaseViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {
    /**
     * Upper bound on selected contacts, read by the tap handler, selectAll and the header's
     * sync-step text; the header text picks up a new value only on its next bind.
     */
    private int maxCount = 10;
    private CallBack mCallBack;
    /**
     * Selected contact rows in the order they were added; every adding path checks contains first,
     * so each row object appears at most once.
     */
    private List<QuickMultipleItem> mSelectedItems;

    public AddressBookAdapter(List<QuickMultipleItem> list) {
        super(list);

        // View types 1, 2 and 3 map to the header, section-letter and contact rows; convert
        // switches on the same numbers, so both places must change together.
        addItemType(1, R.layout.list_item_address_book_text);
        addItemType(2, R.layout.list_item_address_book_img);
        addItemType(3, R.layout.list_item_address_book_text_img);

        mSelectedItems = new ArrayList<>();

        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only contact rows react; taps on header or letter rows do nothing.
                QuickMultipleItem item = getItem(position);
                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg textImg = (AddressBookTextImg) item;

                    AddressBook t = textImg.getT();

                    // Blocks new ticks once the cap is reached, but an already ticked contact can
                    // still be unticked. With maxCount 10 and 10 selected, tapping an unticked row
                    // only logs.
                    if (mSelectedItems.size() >= maxCount && !t.isSelected()) {
                        LogUtil.e("当前已经最大个数");
                        return;

                    }
                    // Flips the status flag between 0 and 1.
                    t.setStatus(t.isSelected() ? 0 : 1);
                    textImg.setData(t);
                    // Goes through the overridden setData, which refreshes the row, updates
                    // mSelectedItems from the new status and notifies CallBack.
                    setData(position, textImg);
                }
            }
        });
    }

    /**
     * Adds each contact row already flagged selected in the given list to mSelectedItems, skipping
     * ones already present. It never removes entries, so callers decide whether to clear first. A
     * null list leaves the selection untouched.
     */
    private void resetSelectedData(List<QuickMultipleItem> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            QuickMultipleItem item = list.get(i);
            if (item instanceof AddressBookTextImg) {
                AddressBookTextImg textImg = (AddressBookTextImg) item;
                AddressBook t = textImg.getT();
                if (t.isSelected() && !mSelectedItems.contains(item)) {
                    mSelectedItems.add(item);
                }
            }
        }
    }

    /**
     * Marks rows matching the given contacts as selected, matching on both name and phone number;
     * for each given contact only the first matching row is ticked. The cap is not checked here,
     * and CallBack is not invoked, only a full redraw.
     */
    public void addSelectedItem(List<AddressBook> selectedItems) {
        for (AddressBook item : selectedItems) {
            for (QuickMultipleItem quickMultipleItem : getData()) {
                if (quickMultipleItem instanceof AddressBookTextImg) {
                    AddressBookTextImg addressBookTextImg = (AddressBookTextImg) quickMultipleItem;
                    AddressBook t = addressBookTextImg.getT();
                    // A contact with the same name but a different number is not matched.
                    if (t.getName().equals(item.getName()) && t.getPhoneNumber().equals(item.getPhoneNumber())) {
                        t.setStatus(1);
                        if (!mSelectedItems.contains(quickMultipleItem)) {
                            mSelectedItems.add(quickMultipleItem);
                        }
                        break;
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, QuickMultipleItem multipleItem) {
        switch (multipleItem.getItemType()) {
            case 1:
                if (multipleItem instanceof AddressBookText) {
                    AddressBookText item = (AddressBookText) multipleItem;
                    Resources resources = getContext().getResources();
                    // The header's count is item.getT(); the same number goes both into the
                    // formatted label and into the array handed to SpanStringUtil.
                    baseViewHolder.setText(R.id.tv_total, SpanStringUtil.createSpannableString(resources,
                            R.color.color_1A1A1A, 1.5f, String.format(resources.getString(R.string.device_addressBook_totalContact) + " %s", String.valueOf(item.getT())), new String[]{String.valueOf(item.getT())}));

                    TextView textView = baseViewHolder.getView(R.id.tv_sync_step);
                    // Substitutes the current maxCount for the literal "10" in the resource text,
                    // so the text follows setMaxCount.
                    String syncStep = resources.getString(R.string.device_addressBook_sync_step).replace("10", String.valueOf(maxCount));
                    textView.setText(syncStep);

                }
                break;
            case 2:
                if (multipleItem instanceof AddressBookImg) {
                    baseViewHolder.setText(R.id.tv_char, ((AddressBookImg) multipleItem).getT());
                }
                break;
            case 3:
                if (multipleItem instanceof AddressBookTextImg) {
                    AddressBookTextImg addressBookTextImg = (AddressBookTextImg) multipleItem;
                    AddressBook t = addressBookTextImg.getT();
                    baseViewHolder.setText(R.id.tv_name, t.getName());
                    baseViewHolder.setText(R.id.tv_phone_number, t.getPhoneNumber());

                    // The contact photo is fetched synchronously on every bind; a null result
                    // falls back to a placeholder icon.
                    Bitmap highPhoto = ContactUtils.getHighPhoto(getContext(), t.getContactsId());
                    if (highPhoto == null) {
                        String name = t.getName().replace(" ", "");
                        // Uses the generic icon when the space-stripped name is empty or equals
                        // the phone number; for example, name "555 1234" with number "5551234"
                        // strips to "5551234" and takes this branch.
                        if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(t.getPhoneNumber()))) {
                            baseViewHolder.setVisible(R.id.tv_header, false);
                            baseViewHolder.setVisible(R.id.iv_header, true);
                            baseViewHolder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_default);
                        } else {
                            baseViewHolder.setVisible(R.id.tv_header, true);
                            baseViewHolder.setVisible(R.id.iv_header, true);
                            baseViewHolder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_name_default);
                            // The initial comes from the unstripped name, so "Ann Lee" shows "A"
                            // over the name-placeholder icon.
                            baseViewHolder.setText(R.id.tv_header, t.getName().substring(0, 1));

                        }

                    } else {
                        baseViewHolder.setVisible(R.id.tv_header, false);
                        baseViewHolder.setVisible(R.id.iv_header, true);
                        RoundedImageView imageView = baseViewHolder.getView(R.id.iv_header);
                        imageView.setOval(true);
                        imageView.setBorderWidth(1.5f);
                        imageView.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
                        imageView.setImageBitmap(highPhoto);
                    }
                    // The checkmark reflects the row's status flag, not its membership in
                    // mSelectedItems.
                    baseViewHolder.setImageResource(R.id.iv_checked, t.isSelected() ? R.mipmap.hczl_icon_contact_selected : R.mipmap.hczl_icon_contact_unselected);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so callers see later changes, and any
     * edits they make alter the selection.
     */
    public List<QuickMultipleItem> getSelectedData() {
        return mSelectedItems;
    }

    @NonNull
    @Override
    public CharSequence onChange(int position) {
        QuickMultipleItem item = getItem(position);
        if (item instanceof AddressBookTextImg) {
            return ((AddressBookTextImg) item).getT().getPinyin();
        }
        return "#";
    }

    /**
     * Ticks unselected contacts in list order until the cap is reached. Example: maxCount 10 with
     * 3 already selected allows 7 more, and the loop stops after the seventh new tick. With 10 or
     * more already selected it returns without redrawing or notifying CallBack.
     */
    public void selectAll() {
        int currentSelectedContact = mSelectedItems.size();
        List<QuickMultipleItem> temp = new ArrayList<>();
        temp.addAll(getData());

        int maxSelectedContact = maxCount - currentSelectedContact; // 需要计算一个还能选择多少个
        if (maxSelectedContact <= 0) {
            return;
        }
        int currentSelectedSize = 0;

        for (int i = 0; i < temp.size(); i++) {
            QuickMultipleItem next = temp.get(i);
            if (next instanceof AddressBookTextImg) {
                AddressBookTextImg textImg = (AddressBookTextImg) next;
                AddressBook t = textImg.getT();
                // Only rows that are both unflagged and absent from mSelectedItems are taken, and
                // each one counts toward the remaining quota.
                if (!t.isSelected() && !mSelectedItems.contains(next)) {
                    currentSelectedSize++;
                    mSelectedItems.add(next);
                    t.setStatus(1);
                    if (currentSelectedSize >= maxSelectedContact) {
                        break;
                    }
                }
            }
        }
        // Status flags were changed in place, so a full redraw is needed to update the checkmarks.
        notifyDataSetChanged();

        if (mCallBack != null) {
            mCallBack.onSelectItemChanged(mSelectedItems);
        }
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void setData(int index, QuickMultipleItem data) {
        super.setData(index, data);

        if (data instanceof AddressBookTextImg) {
            if (((AddressBookTextImg) data).getT().isSelected() && !mSelectedItems.contains(data)) {
                mSelectedItems.add(data);
            } else {
                mSelectedItems.remove(data);
            }
        }

        List<QuickMultipleItem> currentSelectedData = new ArrayList<>();
        for (QuickMultipleItem item : mSelectedItems) {
            if (!(item instanceof AddressBookTextImg)) {
                continue;
            }
            for (QuickMultipleItem two : getData()) {
                if (two instanceof AddressBookTextImg) {
                    AddressBook twoTextImg = ((AddressBookTextImg) two).getT();
                    AddressBook itemTextImg = ((AddressBookTextImg) item).getT();
                    if (twoTextImg.equals(itemTextImg)) {
                        currentSelectedData.add(item);
                        break;
                    }
                }
            }
        }

        // Reports after every setData, including when the row is not a contact.
        if (mCallBack != null) {
            mCallBack.onSelectItemChanged(mSelectedItems);
        }
    }

    @Override
    public void setList(@Nullable Collection<? extends QuickMultipleItem> collection) {
        super.setList(collection);
        // Callers must pass a List or null, since the collection is cast before scanning; null is
        // ignored by resetSelectedData.
        resetSelectedData((List<QuickMultipleItem>) collection);

        if (mCallBack != null) {
            mCallBack.onSelectItemChanged(mSelectedItems);
        }

    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void setNewInstance(@Nullable List<QuickMultipleItem> list) {
        super.setNewInstance(list);
        mSelectedItems.clear();
        resetSelectedData(list);

        if (mCallBack != null) {
            mCallBack.onSelectItemChanged(mSelectedItems);
        }

    }

    public void unselectAll() {
        // With nothing selected, still reports the empty list so listeners can refresh, and skips
        // the redraw.
        if (mSelectedItems.isEmpty()) {
            if (mCallBack != null) {
                mCallBack.onSelectItemChanged(mSelectedItems);
            }
            return;
        }
        List<QuickMultipleItem> temp = new ArrayList<>();
        temp.addAll(getData());

        for (int i = 0; i < temp.size(); i++) {
            QuickMultipleItem next = temp.get(i);
            if (next instanceof AddressBookTextImg) {
                AddressBookTextImg textImg = (AddressBookTextImg) next;
                AddressBook t = textImg.getT();
                // Rows that are flagged but absent from mSelectedItems keep their flag.
                if (t.isSelected() && mSelectedItems.contains(next)) {
                    t.setStatus(0);
                    mSelectedItems.remove(next);
                }
            }
        }
        notifyDataSetChanged();

        if (mCallBack != null) {
            mCallBack.onSelectItemChanged(mSelectedItems);
        }
    }

    /**
     * Receives the adapter's live selection list after each change; it is the same object
     * getSelectedData returns.
     */
    public interface CallBack {
        void onSelectItemChanged(List<QuickMultipleItem> selectData);
    }
}
