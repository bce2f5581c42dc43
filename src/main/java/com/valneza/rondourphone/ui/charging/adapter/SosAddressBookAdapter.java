/*
 * Binds a contact list that mixes two row types: type 2 rows show a single index character and
 * type 3 rows show a contact with name, number, header image and a selected or unselected mark.
 * The header uses the contact's photo when one is found, else a default icon, with the name's
 * first character on top unless the name is empty or just the phone number. It also feeds the fast
 * scroller's popup: the contact's pinyin for contact rows, and "#" for any other row.
 */
package com.valneza.rondourphone.ui.charging.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.bean.AddressBookImg;
import com.valneza.rondourphone.bean.AddressBookTextImg;
import com.valneza.rondourphone.bean.multi.QuickMultipleItem;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.qtalk.recyclerviewfastscroller.RecyclerViewFastScroller;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 通讯录适配器
 */
public class SosAddressBookAdapter extends BaseMultiItemQuickAdapter<QuickMultipleItem, BaseViewHolder> implements RecyclerViewFastScroller.OnPopupTextUpdate {


    public SosAddressBookAdapter(List<QuickMultipleItem> data) {
        super(data);
        // Item types map to layouts here; 2 and 3 are the only types given layouts.
        addItemType(2, R.layout.list_item_address_book_img);
        addItemType(3, R.layout.list_item_address_book_text_img);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, QuickMultipleItem item) {
        switch (item.getItemType()) {
            case 2:
                // The instanceof check means a type 2 item of another class leaves the row's text
                // as it was.
                if (item instanceof AddressBookImg) {
                    AddressBookImg addressBookImg = (AddressBookImg) item;
                    holder.setText(R.id.tv_char, addressBookImg.getT());
                }
                break;
            case 3:
                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg addressBookTextImg = (AddressBookTextImg) item;
                    AddressBook addressBook = addressBookTextImg.getT();
                    holder.setText(R.id.tv_name, addressBook.getName());
                    holder.setText(R.id.tv_phone_number, addressBook.getPhoneNumber());

                    // A null result means no photo for this contact id, so the drawn header
                    // follows.
                    Bitmap highPhoto = ContactUtils.getHighPhoto(getContext(), addressBook.getContactsId());
                    if (highPhoto == null) {
                        String name = addressBook.getName().replace(" ", "");
                        // Spaces are dropped first, so "Ann Lee" tests as "AnnLee" and a spaced
                        // number such as "555 0100" equals a stored "5550100".
                        if (TextUtils.isEmpty(name) || (!TextUtils.isEmpty(name) && name.equals(addressBook.getPhoneNumber()))) {
                            holder.setVisible(R.id.tv_header, false);
                            holder.setVisible(R.id.iv_header, true);
                            holder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_default);
                        } else {
                            holder.setVisible(R.id.tv_header, true);
                            holder.setVisible(R.id.iv_header, true);
                            holder.setImageResource(R.id.iv_header, R.mipmap.hczl_icon_contact_name_default);
                            holder.setText(R.id.tv_header, addressBook.getName().substring(0, 1));
                        }
                    } else {
                        // Both header views get their visibility set in every branch, since a
                        // recycled row may carry another contact's state.
                        holder.setVisible(R.id.tv_header, false);
                        holder.setVisible(R.id.iv_header, true);
                        RoundedImageView iv_header = holder.getView(R.id.iv_header);
                        iv_header.setOval(true);
                        iv_header.setBorderWidth(1.5f);
                        iv_header.setBorderColor(getContext().getResources().getColor(R.color.color_EEEEEE));
                        iv_header.setImageBitmap(highPhoto);
                    }

                    // Set on every contact row so a recycled row never keeps another contact's
                    // mark.
                    holder.setImageResource(
                            R.id.iv_checked,
                            addressBook.isSelected() ? R.mipmap.hczl_icon_contact_selected : R.mipmap.hczl_icon_contact_unselected
                    );
                }
                break;
            default:
                //不处理
                break;
        }
    }

    @NonNull
    @Override
    public CharSequence onChange(int position) {
        // Called with a row position; index rows and any non-contact row show "#".
        QuickMultipleItem quickMultipleItem = getItem(position);
        if (quickMultipleItem instanceof AddressBookTextImg) {
            return ((AddressBookTextImg) quickMultipleItem).getT().getPinyin();
        }
        return "#";
    }
}
