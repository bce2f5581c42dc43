/*
 * Binds each contact to a row with name, number and a round header that is the contact's photo
 * when one is found, otherwise a default icon, with the name's first character on top when the
 * name is usable.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 通讯录适配器
 */
public class LocalAddressBookAdapter extends BaseQuickAdapter<AddressBook, BaseViewHolder> {

    public LocalAddressBookAdapter(List<AddressBook> data) {
        super(R.layout.list_item_address_book_text_img, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, AddressBook addressBook) {
        holder.setText(R.id.tv_name, addressBook.getName());
        holder.setText(R.id.tv_phone_number, addressBook.getPhoneNumber());

        // A null bitmap means no photo was found for this contact id, so a drawn header is used
        // instead.
        Bitmap highPhoto = ContactUtils.getHighPhoto(getContext(), addressBook.getContactsId());
        if (highPhoto == null) {
            String name = addressBook.getName().replace(" ", "");
            // Spaces are stripped before the checks, so a name like "555 0100" with number
            // "5550100" counts as just the number and gets the plain icon.
            if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(addressBook.getPhoneNumber()))) {
                holder.setVisible(R.id.tv_header, false);
                holder.setVisible(R.id.iv_header, true);
                holder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_default);
            } else {
                holder.setVisible(R.id.tv_header, true);
                holder.setVisible(R.id.iv_header, true);
                holder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_name_default);
                // Takes the first character of the name as stored, so "Ann Lee" shows "A".
                holder.setText(R.id.tv_header, addressBook.getName().substring(0, 1));
            }
        } else {
            // Each branch sets both header views' visibility because a recycled row may still
            // carry the state of another contact.
            holder.setVisible(R.id.tv_header, false);
            holder.setVisible(R.id.iv_header, true);
            RoundedImageView iv_header = holder.getView(R.id.iv_header);
            iv_header.setOval(true);
            iv_header.setBorderWidth(1.5f);
            iv_header.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
            iv_header.setImageBitmap(highPhoto);
        }
    }
}
