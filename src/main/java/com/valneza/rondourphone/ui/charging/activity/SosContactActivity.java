/*
 * Edits the list of SOS contacts that SpManager stores and that is sent to the connected device.
 * Contacts are loaded into a SosContactAdapter, and new ones come from SosContactDataResult and
 * are appended unless the same name and number pair already exists. Touch gestures go through an
 * ItemTouchHelper, whose change callback redraws the list, and a long press offers a delete
 * dialog. Both add entry points cap the list at 10 items. On back, only the first contact is sent
 * to the device, in one of two command formats, and the whole list is saved.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.databind.common.SosContactDataResult;
import com.valneza.rondourphone.databinding.ActivitySosContactBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.SosContactParamSet;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.adapter.SimpleItemTouchHelperCallback;
import com.valneza.rondourphone.ui.charging.adapter.SosContactAdapter;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.tools.base.bean.SosContact;
import com.tools.base.wrapper.MultiPackageSetCmdWrapper;

import java.util.List;

public class SosContactActivity extends MvpActivity<BasePresenter, ActivitySosContactBinding> {
    private SosContactAdapter mAdapter;
    ItemTouchHelper itemTouchHelper;
    SimpleItemTouchHelperCallback helperCallback;

    /**
     * Appends the contact and redraws the whole list; the picker callback skips duplicates before
     * calling this.
     */
    private void addAddressBook(AddressBook addressBook) {
        mAdapter.addData(addressBook);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * A contact counts as already added only when both phone number and name match, so the same
     * number under a different name is accepted.
     */
    private boolean hasAddContact(AddressBook addressBook) {
        List<AddressBook> datas = mAdapter.getData();
        for (AddressBook book : datas) {
            if (book.getPhoneNumber().equals(addressBook.getPhoneNumber()) && book.getName().equals(addressBook.getName())) {
                return true;
            }
        }
        return false;
    }

    private void remove(AddressBook book) {
        mAdapter.remove(book);
        mAdapter.notifyDataSetChanged();
    }

    private List<AddressBook> loadSosContact() {
        return SpManager.getSosContacts();
    }

    /**
     * A long press on any registered child view except the check icon opens a delete confirmation;
     * a long press on the check icon is consumed with no action.
     */
    final OnItemChildLongClickListener itemLongClickListener = new OnItemChildLongClickListener() {
        @Override
        public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
            if (view.getId() == R.id.iv_checked) return true;
            // The touch helper is switched off while the dialog is open and switched back on by
            // either button.
            helperCallback.setEnable(false);
            // Cancel the pending drag gesture before showing the dialog
            getBinding().rcySosContact.onTouchEvent(MotionEvent.obtain(System.currentTimeMillis(),
                    System.currentTimeMillis(), MotionEvent.ACTION_UP, 0, 0, 0));
            DialogUtil.common().showDeleteSosContact(SosContactActivity.this, new CommonDialog.SimpleCallBack() {
                @Override
                public void onCancel(Dialog dialog) {
                    super.onCancel(dialog);
                    helperCallback.setEnable(true);
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    super.onConfirm(dialog);
                    helperCallback.setEnable(true);
                    // Uses the position captured at long-press time to pick the item to remove.
                    AddressBook book = mAdapter.getItem(position);
                    remove(book);
                }
            });
            return true;
        }
    };

    /**
     * Contact picker wrapper, created in initData and released in onDestroy.
     */
    private SosContactDataResult sosContactInput;
    @Override
    @NonNull
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivitySosContactBinding getViewBinding() {
        return ActivitySosContactBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        sosContactInput = new SosContactDataResult(this);
        // Each picked contact is appended unless the same name and number pair is already listed.
        sosContactInput.setCallback(() -> {
            AddressBook addressBook = sosContactInput.getAddressBook();
            if (!hasAddContact(addressBook)) addAddressBook(addressBook);
        });
        // The adapter has to exist before the touch helper callback, which is built around it.
        mAdapter = new SosContactAdapter(loadSosContact());
        helperCallback = new SimpleItemTouchHelperCallback(mAdapter);
        helperCallback.setCallBack(new SimpleItemTouchHelperCallback.CallBack() {
            @Override
            public void onItemClear() {

            }

            @Override
            public void onItemChanged() {
                // Any change reported by the touch callback redraws the whole list.
                mAdapter.notifyDataSetChanged();
            }
        });
        itemTouchHelper = new ItemTouchHelper(helperCallback);
        itemTouchHelper.attachToRecyclerView(getBinding().rcySosContact);
        getBinding().rcySosContact.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_sos_contact);
        // Long presses on these child views go to itemLongClickListener; iv_checked is registered
        // here but ignored there.
        mAdapter.addChildLongClickViewIds(R.id.view_header);
        mAdapter.addChildLongClickViewIds(R.id.tv_name);
        mAdapter.addChildLongClickViewIds(R.id.tv_phone_number);
        mAdapter.addChildLongClickViewIds(R.id.iv_more);
        mAdapter.addChildLongClickViewIds(R.id.iv_checked);
        mAdapter.setOnItemChildLongClickListener(itemLongClickListener);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        getBinding().tvAddSosContact.setOnClickListener(v -> {
            // Both add buttons keep the same cap: with 10 or more items a toast is shown instead
            // of opening the picker.
            if (mAdapter.getItemCount() >= 10) {
                ToastUtil.show(this, R.string.public_sos_add_max_10_numbers);
            } else sosContactInput.launcher();
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.public_sos_contact);
        mTitleLayout.ivTitleRight.setImageResource(R.mipmap.hczl_icon_title_add_main);
        mTitleLayout.ivTitleRight.setOnClickListener(v -> {
            if (mAdapter.getItemCount() >= 10) {
                ToastUtil.show(this, R.string.public_sos_add_max_10_numbers);
            } else sosContactInput.launcher();
        });
    }

    @Override
    public void onBackPressed() {
        // The parent handles back first. Then the first contact in list order is sent to the
        // device and the full list is saved; an empty list sends nothing but is still saved.
        super.onBackPressed();
        // isZycx selects the command format: either a DataConvert contact wrapped in a parameter
        // set, or an SosContact built into a multi-package set command.
        if (isZycx()) {
            List<AddressBook> addressBooks = mAdapter.getData();
            if (addressBooks.size() > 0) {
                DataConvert.Contact contact = new DataConvert.Contact();
                contact.name = addressBooks.get(0).getName();
                contact.phone = addressBooks.get(0).getPhoneNumber();
                BtManager.sendCmd(ZycxCmdWrapper.paramSet(new SosContactParamSet(contact)));
            }
        } else {
            List<AddressBook> addressBooks = mAdapter.getData();
            if (addressBooks.size() > 0) {
                SosContact contact = new SosContact();
                contact.setContactName(addressBooks.get(0).getName());
                contact.setContactPhoneNumber(addressBooks.get(0).getPhoneNumber());
                BtManager.sendCmd(MultiPackageSetCmdWrapper.buildSosContactCmd(contact));
            }
        }
        SpManager.setSosContacts(mAdapter.getData());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the picker wrapper created in initData.
        sosContactInput.release();
    }
}
