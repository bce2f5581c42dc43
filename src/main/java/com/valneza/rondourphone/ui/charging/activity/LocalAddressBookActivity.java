/*
 * Shows a locally stored list of address-book entries, lets the user replace it through
 * AddressBookActivity, and deletes entries by long-press by sending the reduced list to the
 * connected Bluetooth device. initViews loads the list from SpManager. The title-bar button sends
 * the current adapter data to the picker, and the list it returns replaces the adapter contents
 * and is saved. A delete sends the whole remaining list and records the row in deleteIndex; the
 * row is removed and storage updated only when handleMessageEvent gets a matching success event
 * from LiveDataBus. A 10-second runnable reports failure if no answer arrives, and the reply, the
 * connection callbacks or onDestroy cancel it.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityLocalAddressBookBinding;
import com.valneza.rondourphone.dialog.CommonDialog;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.ContactsParamSet;
import com.valneza.rondourphone.sp.SpManager;
import com.valneza.rondourphone.ui.charging.adapter.LocalAddressBookAdapter;
import com.valneza.rondourphone.util.ActivityStack;
import com.valneza.rondourphone.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.tools.base.bean.Contact;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.base.cmd.data.ContactCmd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalAddressBookActivity extends MvpActivity<BasePresenter, ActivityLocalAddressBookBinding> {
    private LocalAddressBookAdapter adapter;
    private List<AddressBook> mAllData;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private ActivityResultLauncher<Intent> requestAddressBook = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handAddressBookInfo(result)
    );

    /**
     * Acts only on RESULT_OK with data; the returned list replaces the adapter contents rather
     * than being merged, and no command is sent to the device here.
     */
    private void handAddressBookInfo(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                List<AddressBook> auditionMusic = (List<AddressBook>) result.getData().getSerializableExtra("KEY_ADDRESS_BOOK");
                adapter.setNewInstance(auditionMusic);
                // Restores the background that initViews or a delete cleared when the list became
                // empty.
                if (getBinding().recyclerView.getBackground() == null) {
                    getBinding().recyclerView.setBackgroundResource(R.drawable.shape_bg_rect);
                }
                SpManager.setLocalAddressBook(auditionMusic);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.device_addressBook);
        mTitleLayout.ivTitleRight.setImageResource(R.mipmap.hczl_icon_title_add);
        mAllData = new ArrayList<>();
        // Copied into a fresh ArrayList, which the adapter takes as its backing list, so later
        // removeAt calls change this copy.
        mAllData.addAll(SpManager.getLocalAddressBook());
        if (mAllData.isEmpty()) {
            getBinding().recyclerView.setBackground(null);
        }
        mTitleLayout.ivTitleRight.setOnClickListener(view -> {
            Intent intent = new Intent(this, AddressBookActivity.class);
            // Passes the current entries so the picker starts from them; adapter is assigned
            // below, before any click can arrive.
            intent.putExtra("KEY_ADDRESS_BOOK", (Serializable) adapter.getData());
            requestAddressBook.launch(intent);
        });
        adapter = new LocalAddressBookAdapter(mAllData);
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        getBinding().recyclerView.setLayoutManager(manager);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // When disconnected, the long-press is consumed and only the disconnected notice
                // is shown.
                if (!isBleConnected()) {
                    showDeviceDisconnected();
                    return true;
                }
                DialogUtil.common().showDeleteSosContact(LocalAddressBookActivity.this, new CommonDialog.SimpleCallBack() {
                    @Override
                    public void onConfirm(Dialog dialog) {
                        super.onConfirm(dialog);
                        // The row is not removed yet: the device receives the full list without
                        // it, and handleMessageEvent removes deleteIndex only on success. Example:
                        // with 3 rows and a press on position 1, rows 0 and 2 are sent, and on
                        // success removeAt(1) runs.
                        deleteIndex = position;
                        List<AddressBook> addressBooks = new ArrayList<>();
                        addressBooks.addAll(adapter.getData());
                        addressBooks.remove(position);
                        List<Contact> contacts = new ArrayList<>();
                        for (AddressBook addressBook : addressBooks) {
                            Contact contact = new Contact();
                            contact.setName(addressBook.getName());
                            contact.setPhoneNumber(addressBook.getPhoneNumber());
                            contacts.add(contact);
                        }
                        showLoading();
                        // The first branch sends a ContactCmd after a 300 ms delay, and the second
                        // sends the list converted to DataConvert.Contact; if neither branch
                        // applies, nothing is sent and only the timeout reports failure.
                        if (isZywl()) {
                            CommonUtil.postDelayed(() -> BtManager.sendCmd(new ContactCmd(contacts)), 300);
                        }else if (isZycx()) {
                            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new ContactsParamSet(convert(contacts))));
                        }
                        // 10 * 1000 = 10000 ms before mTimeOutRunnable shows failure, unless a
                        // reply or connection callback removes it first.
                        CommonUtil.postDelayed(mTimeOutRunnable, 10 * 1000);
                    }
                });
                return true;
            }
        });
    }

    /**
     * Copies name and phone number field for field, keeping the list order the device receives.
     */
    private List<DataConvert.Contact> convert(List<Contact> list) {
        List<DataConvert.Contact> contacts = new ArrayList<>();
        for (Contact zContact : list) {
            DataConvert.Contact contact = new DataConvert.Contact();
            contact.phone = zContact.getPhoneNumber();
            contact.name = zContact.getName();
            contacts.add(contact);
        }
        return contacts;
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityLocalAddressBookBinding getViewBinding() {
        return ActivityLocalAddressBookBinding.inflate(getLayoutInflater());
    }

    /**
     * Handles two reply kinds and ignores both unless this activity is on top of ActivityStack.
     * PROTOCOL_1 carries a boolean, and PROTOCOL_2 carries a ZycxDelegate.Result. Success removes
     * the pending row, saves the adapter data and clears the background when the list is empty. A
     * false result falls through to the shared failure path at the end.
     */
    public void handleMessageEvent(BaseLiveDataEvent event) {
        if (event.getDesc() == CMD.PROTOCOL_1.SET_LOCAL_ADDRESS_BOOK) {
            if (!ActivityStack.isTopActivity(LocalAddressBookActivity.class)) {
                return;
            }
            boolean result = (boolean) event.getValue();
            CommonUtil.removeRunnable(mTimeOutRunnable);
            if (result) {
                // -1 means no delete is pending; the current list is saved either way.
                if (deleteIndex >= 0) {
                    adapter.removeAt(deleteIndex);
                }
                deleteIndex = -1;
                SpManager.setLocalAddressBook(adapter.getData());
                if (adapter.getData().isEmpty()) {
                    getBinding().recyclerView.setBackground(null);
                }
                action().dialog().showSuccess(null);
                return;
            }
        } else {
            if (event.getDesc() != CMD.PROTOCOL_2.SET_PARAMS_RESULT) {
                return;
            }
            if (!ActivityStack.isTopActivity(LocalAddressBookActivity.class)) {
                return;
            }
            ZycxDelegate.Result result = (ZycxDelegate.Result) event.getValue();
            // A result for another parameter shows failure and returns before the timeout is
            // removed, leaving deleteIndex as it was.
            if (result.queryParam != ZycxCmdWrapper.QueryParam.ADDRESS_BOOK) {
                action().dialog().showFailed(null);
                return;
            }
            CommonUtil.removeRunnable(mTimeOutRunnable);
            if (result.success) {
                if (deleteIndex >= 0) {
                    adapter.removeAt(deleteIndex);
                }
                deleteIndex = -1;
                SpManager.setLocalAddressBook(adapter.getData());
                if (adapter.getData().isEmpty()) {
                    getBinding().recyclerView.setBackground(null);
                }
                action().dialog().showSuccess(null);
                return;
            }
        }
        // Reached when the boolean or Result.success is false; the timeout was already removed,
        // and the pending index is dropped so the row stays.
        action().dialog().showFailed(null);
        deleteIndex = -1;
    }

    @Override
    public void initEvents() {
        super.initEvents();
        registerCallBacks();
        // Observing with this activity as lifecycle owner means LiveData delivers events only
        // while it is active and drops the observer when it is destroyed.
        LiveDataBus.get(BaseLiveDataEvent.class).observe(this, event -> handleMessageEvent(event));
    }

    /**
     * Index of the row awaiting device confirmation, or -1 when none is pending.
     */
    int deleteIndex = -1;

    // Reports a failure when the device does not answer in time
    Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            action().dialog().showFailed(null);
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCallBacks();
    }

    public void registerCallBacks() {
        // Adds connectCallback to the ConnectListener of the current connection;
        // unregisterCallBacks removes it in onDestroy.
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).addCallBack(connectCallback);
    }

    public void unregisterCallBacks() {
        // Also cancels any pending timeout so it cannot show a dialog after the activity is gone.
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).removeCallBack(connectCallback);
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }

    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnectStart() {
        }

        @Override
        public void onConnecting() {
        }

        @Override
        public void onConnectSuccess() {
            // A reconnect cancels the pending timeout, so no failure is shown for an outstanding
            // delete.
            CommonUtil.removeRunnable(mTimeOutRunnable);
        }

        @Override
        public void onConnectFailed() {
            // A failed connection hides the loading indicator and cancels the timeout without
            // showing the failure dialog.
            LocalAddressBookActivity.this.dismissLoading();
            CommonUtil.removeRunnable(mTimeOutRunnable);
        }
    };
}
