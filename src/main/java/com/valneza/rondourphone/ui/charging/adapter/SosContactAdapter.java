/*
 * Shows each AddressBook entry as a row with name, phone number, an avatar and a check mark, and
 * lets an item-touch helper reorder or remove rows through the ItemTouchHelperAdapter callbacks.
 * convert chooses the avatar in a fixed order: the contact's stored photo, then a one-character
 * name badge, then a generic contact icon. onItemMove and onItemDismiss change the adapter's own
 * data list, so the row order on screen is the list order.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Collections;
import java.util.List;

public class SosContactAdapter extends BaseQuickAdapter<AddressBook, BaseViewHolder> implements ItemTouchHelperAdapter {


    /**
     * The list may be null; it is handed straight to BaseQuickAdapter together with the row
     * layout.
     */
    public SosContactAdapter(@Nullable List<AddressBook> data) {
        super(R.layout.item_sos_contact, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AddressBook addressBook) {
        holder.setText(R.id.tv_name, addressBook.getName());
        holder.setText(R.id.tv_phone_number, addressBook.getPhoneNumber());

        //获取联系人头像
        Bitmap headBitmap = ContactUtils.getHighPhoto(getContext(), addressBook.getContactsId());

        // With no photo, the name decides between a letter badge and the generic icon.
        if (headBitmap == null) {    //没有头像，就显示name
            String name = addressBook
                    .getName()
                    .replace(" ", "");  //去除空格再做判断
            // Spaces are removed only for this test, so a name "138 0000 0000" stored with phone
            // "13800000000" counts as a number and gets the generic icon, as does an empty name.
            if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(addressBook.getPhoneNumber()))) { //联系人名字是空或者联系人名字是手机号
                holder.setVisible(R.id.tv_header, false);
                holder.setVisible(R.id.iv_header, true);
                holder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_default);
            } else {
                holder.setVisible(R.id.tv_header, true);
                holder.setVisible(R.id.iv_header, true);
                holder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_name_default);
                // The badge uses the first character of the name as stored, with spaces left in,
                // drawn over the name-style background icon.
                holder.setText(R.id.tv_header, addressBook.getName().substring(0, 1));
            }
        } else {    //显示头像
            holder.setVisible(R.id.tv_header, false);
            holder.setVisible(R.id.iv_header, true);
            // A real photo is drawn as an oval with a 1.5 border in the shared light grey colour.
            RoundedImageView iv_contact_icon = holder.getView(R.id.iv_header);
            iv_contact_icon.setOval(true);
            iv_contact_icon.setBorderWidth(1.5f);
            iv_contact_icon.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
            iv_contact_icon.setImageBitmap(headBitmap);
        }
        //默认选中第一个联系人
        if (holder.getAdapterPosition() == 0) {
            holder.setVisible(R.id.iv_checked, true);
        } else {
            holder.setVisible(R.id.iv_checked, false);
        }

    }

    @Override
    public void onItemDismiss(int position) {
        // The row is looked up by position and then removed by item.
        AddressBook book = getItem(position);
        remove(book);
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Swapping one pair per callback moves the dragged contact step by step, and
        // notifyItemMoved animates the move without rebinding the rows.
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }
}
