/*
 * Lets the user pick phone contacts and send their names and numbers to the connected Bluetooth
 * device. Once READ_CONTACTS is granted, contacts are read on a worker thread into rows grouped
 * under pinyin headers. They are kept in mAllData for search and shown through the adapter, with
 * the caller's earlier choice preselected. Import sends the selection by one of two command paths,
 * guarded by isSending and a 10 second timeout. A message-bus result event or a connection
 * callback ends the wait, and success returns the selection to the caller. initEvents uses the
 * adapter, so initViews must run first.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.bean.AddressBookImg;
import com.valneza.rondourphone.bean.AddressBookText;
import com.valneza.rondourphone.bean.AddressBookTextImg;
import com.valneza.rondourphone.bean.MyContacts;
import com.valneza.rondourphone.bean.livedata.BaseLiveDataEvent;
import com.valneza.rondourphone.bean.livedata.LiveDataBus;
import com.valneza.rondourphone.bean.multi.QuickMultipleItem;
import com.valneza.rondourphone.cmd.constans.id.CMD;
import com.valneza.rondourphone.databinding.ActivityAddressBookBinding;
import com.valneza.rondourphone.dialog.util.DialogUtil;
import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.ZycxCmdWrapper;
import com.valneza.rondourphone.sdk.cmd.headset.zycx.cang.imp.paramset.ContactsParamSet;
import com.valneza.rondourphone.ui.charging.adapter.AddressBookAdapter;
import com.valneza.rondourphone.util.CommonUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.valneza.rondourphone.util.pinyin.PinyinPhone;
import com.valneza.rondourphone.util.ui.ToastUtil;
import com.valneza.rondourphone.util.ui.UiUtil;
import com.hjq.permissions.XXPermissions;
import com.tools.base.bean.Contact;
import com.tools.base.callback.biz.ConnectCallback;
import com.tools.base.callback.listener.ConnectListener;
import com.tools.base.cmd.data.ContactCmd;

import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 通讯录
 */
public class AddressBookActivity extends MvpActivity<BasePresenter, ActivityAddressBookBinding> {

    /**
     * The same key carries the caller's preselected List of AddressBook, read in loadContacts, and
     * the final selection returned on success.
     */
    public static final String KEY_ADDRESS_BOOK = "KEY_ADDRESS_BOOK";

    // 未选则
    private static final int STATUS_NONE = 0;
    // 导出
    private static final int STATUS_IMPORT = 1;
    //全选
    private static final int STATUS_ALL = 2;

    // 全选的次数, 仅对全选按钮的可点击判断
    private int mSelectAll = 0;

    // 通讯录的总个数
    private int loadContactsSize = 0;
    // 默认的总个数
    private int defaultLoadContactSize = 0;

    // 最大导入数量
    private static int MAX_COUNT = 100;
    private static final int MIN_COUNT = 0;

    private AddressBookAdapter adapter;
    /**
     * Holds every loaded row, headers included, and is appended once per load. Search always
     * filters from this list, never from the adapter's current data.
     */
    private List<QuickMultipleItem> mAllData;

    /**
     * Kept current by the scroll listener; importToDevice drops taps while it is true.
     */
    private boolean isScrolling = false;

    @Override
    public void initViews() {
        super.initViews();
        mTitleLayout.tvTitle.setText(R.string.device_addressBook);
        mTitleLayout.enableSave(false);

        mAllData = new ArrayList<>();

        // MAX_COUNT is static, so the value chosen here outlives this screen and is reused by
        // later instances. It falls back to 10 when the device function list is null. If neither
        // protocol matches, the previous static value, 100 at first, stays.
        if (isZywl()) {
            MAX_COUNT = ZywlDataHandler.INSTANCE.functionList == null ? 10 : ZywlDataHandler.INSTANCE.functionList.getContactNumber();
        } else if (isZycx()) {
            MAX_COUNT = ZycxDelegate.INSTANCE.functionList == null ? 10 : ZycxDelegate.INSTANCE.functionList.getAddressBookExpand().maxCount;
        }

        // Starts with a single header row counting 0, so the list has content before the contacts
        // arrive.
        adapter = new AddressBookAdapter(getDefAddressBookList());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        getBinding().recyclerView.setLayoutManager(linearLayoutManager);
        getBinding().recyclerView.setAdapter(adapter);
        adapter.setMaxCount(MAX_COUNT);

        // Contacts load only when every requested permission is granted. On denial, a hint dialog
        // is shown whose callback finishes the activity.
        XXPermissions.with(this).permission("android.permission.READ_CONTACTS").request(new DefaultPermissionCallBack() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    loadContacts();
                }
            }

            @Override
            public void onPermissionFailed() {
                super.onPermissionFailed();
                DialogUtil.hint().show(AddressBookActivity.this, AddressBookActivity.this.getString(R.string.public_permission_hint), AddressBookActivity.this.getString(R.string.public_permission_denied_addressbook), (dialog) -> {
                    finish();
                });
            }
        });
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Hooks the connection callback that can clear isSending; onDestroy removes it.
        registerCallBacks();

        getBinding().recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //我们通过newState来判断当前的状态
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The initial state is "nothing selected" until loadContacts or the adapter callback
        // recomputes it.
        showUI(STATUS_NONE);
        mTitleLayout.tvTitle.setText(R.string.device_addressBook_noChoose);

        getBinding().editQuery.setClearIconVisible(true);
        getBinding().editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handleQueryTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs on every selection change and decides the bottom-bar state. dataSize counts only
        // the selected contacts present in the adapter's current, possibly filtered, data. Full
        // state applies when, during a search (loadContactsSize is 0 otherwise), all matches are
        // selected, or dataSize reaches MAX_COUNT or the total contact count. mSelectAll is set so
        // the next tap of select-all does the opposite: 1 leads to unselect, 2 leads to select.
        adapter.setCallBack(new AddressBookAdapter.CallBack() {
            @Override
            public void onSelectItemChanged(List<QuickMultipleItem> selectData) {
                int selectSize = selectData.size();

                int dataSize = getDataSize(selectData, adapter.getData());
                if ((loadContactsSize > 0 && dataSize == loadContactsSize && isAllSelected(selectData)) || dataSize == MAX_COUNT || dataSize == defaultLoadContactSize) {
                    showUI(STATUS_ALL);
                    mSelectAll = 1;
                } else if (dataSize > 0) {
                    showUI(STATUS_IMPORT);
                    mSelectAll = 2;
                } else {
                    showUI(STATUS_NONE);
                    mSelectAll = 2;
                }
                updateTitle(selectSize);
            }
        });

        // 监听
        LiveDataBus.messageEvent().observe(this, event -> {
            handleMessageEvent(event);
        });

        getBinding().tvSelectAll.setOnClickListener(this::OnClickEvent);
        getBinding().tvImport.setOnClickListener(this::OnClickEvent);

    }

    /**
     * A single header with count 0 acts as the placeholder before loading.
     */
    private List<QuickMultipleItem> getDefAddressBookList() {
        List<QuickMultipleItem> defs = new ArrayList<>();
        defs.add(new AddressBookText(0));
        return defs;
    }

    /**
     * On no match, only the empty view is shown. The adapter keeps its previous rows, hidden,
     * until a non-empty result replaces them.
     */
    private void handleQueryTextChanged(String text) {
        List<QuickMultipleItem> itemList = queryByText(text);
        logger.d("加载的通讯度长度", itemList.size());
        if (itemList.isEmpty()) {
            showEmptyView();
        } else {
            showDataView();
            adapter.setList(itemList);
        }
    }

    private void showEmptyView() {
        UiUtil.setVisibility(getBinding().fastscroller, false);
        UiUtil.setVisibility(getBinding().viewBottom, false);
        UiUtil.setVisibility(getBinding().linEmptyData, true);
    }

    private void showDataView() {
        UiUtil.setVisibility(getBinding().fastscroller, true);
        UiUtil.setVisibility(getBinding().viewBottom, true);
        UiUtil.setVisibility(getBinding().linEmptyData, false);
    }

    /**
     * An empty query returns a copy of everything, headers included, and resets loadContactsSize
     * to 0. Otherwise it keeps only contact rows whose name or phone contains the text as a
     * case-sensitive substring, with no headers. For example, "13" keeps every number containing
     * "13", and loadContactsSize becomes that count.
     */
    private List<QuickMultipleItem> queryByText(String text) {
        List<QuickMultipleItem> resultList = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            resultList.addAll(mAllData);
            loadContactsSize = 0;
            return resultList;
        }

        for (int i = 0; i < mAllData.size(); i++) {
            QuickMultipleItem item = mAllData.get(i);
            if (item instanceof AddressBookTextImg) {
                AddressBookTextImg imgItem = (AddressBookTextImg) item;
                AddressBook addressBook = (AddressBook) imgItem.getT();
                if (addressBook.getName().contains(text) || addressBook.getPhoneNumber().contains(text)) {
                    resultList.add(imgItem);
                }
            }
        }
        loadContactsSize = resultList.size();
        return resultList;
    }

    // 获取列表数据长度 , 并区分
    private int getDataSize(List<QuickMultipleItem> selectData, List<QuickMultipleItem> allData) {
        List<QuickMultipleItem> itemList = new ArrayList<>();
        for (QuickMultipleItem item : selectData) {
            if (!(item instanceof AddressBookTextImg)) continue;
            for (QuickMultipleItem secItem : allData) {
                if (!(secItem instanceof AddressBookTextImg)) continue;
                if (secItem.getT().equals(item.getT())) {
                    itemList.add(item);
                    break;
                }
            }

        }
        return itemList.size();
    }

    /**
     * The list is built off the main thread and then shown in the result callback. mAllData gets
     * the same rows, and the caller's extra marks earlier choices selected. Because
     * defaultLoadContactSize can be 0, the selectSize > 0 guard keeps an empty selection from
     * showing the full state. For example, 5 preselected with MAX_COUNT 5 gives full state and
     * title "…5/5".
     */
    private void loadContacts() {
        showLoading();
        RxUtil.startByThread(getLifecycle(), (ObservableEmitter<List<QuickMultipleItem>> emitter) -> {
            emitter.onNext(getAddressBookList());
        }, (List<QuickMultipleItem> quickMultipleItems) -> {
            dismissLoading();
            mAllData.addAll(quickMultipleItems);
            adapter.setNewInstance(quickMultipleItems);
            // The extra is cast unchecked to List of AddressBook.
            adapter.addSelectedItem((List<AddressBook>) getIntent().getSerializableExtra(KEY_ADDRESS_BOOK));

            int selectSize = adapter.getSelectedData().size();
            if (selectSize > 0 && (selectSize == defaultLoadContactSize || selectSize == MAX_COUNT)) {
                showUI(STATUS_ALL);
                mSelectAll = 1;
            } else {
                if (selectSize > 0) {
                    showUI(STATUS_IMPORT);
                } else {
                    showUI(STATUS_NONE);
                }
                mSelectAll = 2;
            }
            updateTitle(selectSize);
        });
    }

    /**
     * Builds the rows in display order. The first header counts all read contacts, including those
     * later skipped for having no phone. After the PinyinPhone sort, a header is added the first
     * time each non-empty pinyin appears, so it precedes its group. Each kept contact adds one row
     * and increments defaultLoadContactSize. Example: Ann(A), Amy(A), Bob(B) gives header(3), A,
     * Ann, Amy, B, Bob, and the size becomes 3.
     */
    private List<QuickMultipleItem> getAddressBookList() {
        List<QuickMultipleItem> data = new ArrayList<>();
        ArrayList<MyContacts> contacts = ContactUtils.getNewSimpleContacts(getApplicationContext());

        if (contacts == null || contacts.isEmpty()) {
            data.add(new AddressBookText(0));
            return data;
        }

        data.add(new AddressBookText(contacts.size()));

        //排序
        Collections.sort(contacts, new PinyinPhone());
        List<String> pinyins = new ArrayList<>();
        for (MyContacts cont : contacts) {
            if (TextUtils.isEmpty(cont.getPhone())) {
                continue;
            }

            String pinyin = cont.getPinyin();
            // pinyins.contains is a linear scan, so building headers is quadratic in the number of
            // distinct pinyin values.
            if (!TextUtils.isEmpty(pinyin) && !pinyins.contains(pinyin)) {
                data.add(new AddressBookImg(pinyin));
                pinyins.add(pinyin);
            }
            AddressBook addressBook = new AddressBook();
            addressBook.setName(cont.getName());
            addressBook.setPinyin(pinyin);
            addressBook.setContactsId(cont.getContactsId());
            addressBook.setPhoneNumber(cont.getPhone());
            data.add(new AddressBookTextImg(addressBook));
            defaultLoadContactSize++;
        }
        return data;
    }

    /**
     * An empty list gives false. Non-contact rows are ignored, so a list holding only headers
     * gives true.
     */
    private boolean isAllSelected(List<QuickMultipleItem> quickMultipleItems) {
        if (quickMultipleItems.isEmpty()) return false;
        for (QuickMultipleItem item : quickMultipleItems) {
            if (item instanceof AddressBookTextImg) {
                AddressBookTextImg textImg = (AddressBookTextImg) item;
                if (!textImg.getT().isSelected()) {
                    return false;
                }
            }
        }
        return true;
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        // Asks the base activity to attach the title layout and to use R.id.parent as the parent
        // view.
        return new MvpBindSetting.Builder()
                .attachTitleLayout(true)
                .parentId(R.id.parent)
                .build();
    }

    /**
     * Select-all does nothing until at least one contact row has loaded. Each tap increments
     * mSelectAll, and an odd result selects all. For example, 2 becomes 3, which selects; 1
     * becomes 2, which unselects.
     */
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.tv_select_all:
                if (defaultLoadContactSize == 0) {
                    return;
                }
                boolean isSelectAll = ++mSelectAll % 2 == 1;
                showUI(isSelectAll ? STATUS_ALL : STATUS_NONE);

                if (isSelectAll) {
                    adapter.selectAll();
                } else {
                    adapter.unselectAll();
                }

                break;
            case R.id.tv_import:
                importToDevice();
                break;
        }
    }

    /**
     * Stays true from the moment an import command is queued until a result, the timeout or a
     * connection change clears it.
     */
    boolean isSending = false;

    private void importToDevice() {

        // Taps are ignored while the list is moving or while a send is pending. isSending is
        // cleared by the timeout runnable, by a matching result event, or by a connection change.
        if (isScrolling || isSending) {
            return;
        }

        // Nothing is sent when no row is selected; only a log line is written.
        if (adapter.getSelectedData().size() == 0) {
            logger.e("当前已经最小个数");
            return;
        }

        if (!BtManager.getInstance().isConnected()) {
            ToastUtil.show(getApplicationContext(), R.string.public_tip_deviceDisconnect);
            return;
        }


        // Only rows whose AddressBook is still flagged selected are sent, so header rows and stale
        // entries are dropped.
        List<QuickMultipleItem> selectData = adapter.getSelectedData();
        List<AddressBook> list = new ArrayList<>();
        for (QuickMultipleItem item : selectData) {
            if (item instanceof AddressBookTextImg) {
                AddressBookTextImg imgItem = (AddressBookTextImg) item;
                AddressBook addressBook = (AddressBook) imgItem.getT();
                if (addressBook.isSelected()) {
                    list.add(addressBook);
                }
            }
        }

        isSending = true;

        //zywl
        List<Contact> contacts = new ArrayList<>();
        for (AddressBook addressBook : list) {
            Contact contact = new Contact();
            contact.setName(addressBook.getName());
            contact.setPhoneNumber(addressBook.getPhoneNumber());
            contacts.add(contact);
        }

        showLoading();
        if (isZywl()) {
            // The first protocol's command is posted with a 500 ms delay, while the second is sent
            // at once.
            CommonUtil.postDelayed(() -> BtManager.sendCmd(new ContactCmd(contacts)), 500);
        } else if (isZycx()) {
            // zycx
            BtManager.sendCmd(ZycxCmdWrapper.paramSet(new ContactsParamSet(convert(contacts))));
        }
        // 超时未收到结果时提示失败
        CommonUtil.postDelayed(mTimeOutRunnable, 10 * 1000);
    }

    /**
     * Shows the failure dialog and reopens import for another tap.
     */
    Runnable mTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            action().dialog().showFailed(null);
            isSending = false;
        }
    };

    /**
     * The resource text is put in front of the "%d/%d" pattern. Locale.ENGLISH keeps the digits
     * ASCII; for example, 3 of 10 gives "<text>3/10". With no selection, the plain title resource
     * is used.
     */
    private void updateTitle(int selectSize) {
        if (selectSize > 0) {
            String fullText = getString(R.string.device_addressBook_hasChoose);
            mTitleLayout.tvTitle.setText(String.format(Locale.ENGLISH, fullText + "%d/%d", selectSize, MAX_COUNT));
        } else {
            mTitleLayout.tvTitle.setText(R.string.device_addressBook_noChoose);
        }
    }

    /**
     * STATUS_NONE greys the import button. STATUS_IMPORT activates import. STATUS_ALL also
     * highlights select-all in the app colour.
     */
    private void showUI(int status) {
        switch (status) {
            case STATUS_NONE:
                UiUtil.setCompoundDrawables(getBinding().tvImport, null, getResources().getDrawable(R.mipmap.hczl_icon_import), null, null);
                UiUtil.setTextColor(getBinding().tvImport, getResources().getColor(R.color.color_999999));

                UiUtil.setCompoundDrawables(getBinding().tvSelectAll, null, getResources().getDrawable(R.mipmap.hczl_icon_select_all), null, null);
                UiUtil.setTextColor(getBinding().tvSelectAll, getResources().getColor(R.color.color_1A1A1A));
                break;
            case STATUS_IMPORT:
                UiUtil.setCompoundDrawables(getBinding().tvImport, null, getResources().getDrawable(R.mipmap.hczl_icon_import_selected), null, null);
                UiUtil.setTextColor(getBinding().tvImport, getResources().getColor(R.color.color_1A1A1A));

                UiUtil.setCompoundDrawables(getBinding().tvSelectAll, null, getResources().getDrawable(R.mipmap.hczl_icon_select_all), null, null);
                UiUtil.setTextColor(getBinding().tvSelectAll, getResources().getColor(R.color.color_1A1A1A));
                break;
            case STATUS_ALL:
                UiUtil.setCompoundDrawables(getBinding().tvImport, null, getResources().getDrawable(R.mipmap.hczl_icon_import_selected), null, null);
                UiUtil.setTextColor(getBinding().tvImport, getResources().getColor(R.color.color_1A1A1A));

                UiUtil.setCompoundDrawables(getBinding().tvSelectAll, null, getResources().getDrawable(R.mipmap.hczl_icon_select_all_selected), null, null);
                UiUtil.setTextColor(getBinding().tvSelectAll, getResources().getColor(R.color.color_app));
                break;
        }
    }

    /**
     * The pending timeout is removed along with the callback, so it cannot fire on a destroyed
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterCallBacks();
    }

    /**
     * Any connection success or failure cancels the pending timeout and clears isSending, so the
     * user can retry. Only failure also dismisses the loading view.
     */
    private ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onConnectStart() {

        }

        @Override
        public void onConnecting() {

        }

        @Override
        public void onConnectSuccess() {
            CommonUtil.removeRunnable(mTimeOutRunnable);
            isSending = false;
        }

        @Override
        public void onConnectFailed() {
            dismissLoading();
            CommonUtil.removeRunnable(mTimeOutRunnable);
            isSending = false;
        }
    };

    /**
     * Maps each Contact to the second protocol's contact type, keeping the order.
     */
    private List<DataConvert.Contact> convert(List<Contact> contacts) {
        List<DataConvert.Contact> contactList = new ArrayList<>();
        for (Contact contact : contacts) {
            DataConvert.Contact contact1 = new DataConvert.Contact();
            contact1.phone = contact.getPhoneNumber();
            contact1.name = contact.getName();
            contactList.add(contact1);
        }
        return contactList;
    }

    public void registerCallBacks() {
        // Registers on whichever connection is current now.
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).addCallBack(connectCallback);
    }

    public void unregisterCallBacks() {
        // Removes the callback from the connection that is current at the time of the call. That
        // is the same one registered only if it has not changed.
        BtManager.getInstance().currentConnection().dispatcher().getListener(ConnectListener.class).removeCallBack(connectCallback);
        CommonUtil.removeRunnable(mTimeOutRunnable);
    }

    /**
     * Two result kinds end an import. The first protocol's event carries a Boolean. The second
     * protocol's event carries a Result and is used only when its queryParam is ADDRESS_BOOK. Both
     * cancel the timeout and clear isSending before showing success or failure.
     */
    public void handleMessageEvent(BaseLiveDataEvent event) {
        if (event.getDesc() == CMD.PROTOCOL_1.SET_LOCAL_ADDRESS_BOOK) {
            boolean success = (Boolean) event.getValue();
            CommonUtil.removeRunnable(mTimeOutRunnable);
            isSending = false;

            if (success) {
                // The selection is rebuilt when the success dialog calls back, then returned with
                // RESULT_OK before finishing.
                action().dialog().showSuccess(() -> {
                    Intent intent = new Intent();
                    List<QuickMultipleItem> selectData = adapter.getSelectedData();
                    List<AddressBook> list = new ArrayList<>();
                    for (QuickMultipleItem item : selectData) {
                        if (item instanceof AddressBookTextImg) {
                            AddressBookTextImg imgItem = (AddressBookTextImg) item;
                            AddressBook addressBook = (AddressBook) imgItem.getT();
                            if (addressBook.isSelected()) {
                                list.add(addressBook);
                            }
                        }
                    }
                    // The returned list uses the same key the caller used to pass its preselection
                    // in.
                    intent.putExtra(KEY_ADDRESS_BOOK, (Serializable) list);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
                return;
            }
            action().dialog().showFailed(null);
            return;
        }

        if (event.getDesc() == CMD.PROTOCOL_2.SET_PARAMS_RESULT) {
            ZycxDelegate.Result result = (ZycxDelegate.Result) event.getValue();
            // Results for other parameters return here, leaving the timeout and isSending
            // untouched.
            if (result.queryParam != ZycxCmdWrapper.QueryParam.ADDRESS_BOOK)
                return;

            CommonUtil.removeRunnable(mTimeOutRunnable);
            isSending = false;
            if (result.success) {
                // Same success handling as the first protocol: rebuild the still-selected
                // contacts, return them, and finish.
                action().dialog().showSuccess(() -> {
                    Intent intent = new Intent();
                    List<QuickMultipleItem> selectData = adapter.getSelectedData();
                    List<AddressBook> list = new ArrayList<>();
                    for (QuickMultipleItem item : selectData) {
                        if (item instanceof AddressBookTextImg) {
                            AddressBookTextImg imgItem = (AddressBookTextImg) item;
                            AddressBook addressBook = (AddressBook) imgItem.getT();
                            if (addressBook.isSelected()) {
                                list.add(addressBook);
                            }
                        }
                    }
                    intent.putExtra(KEY_ADDRESS_BOOK, (Serializable) list);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
                return;
            }
            action().dialog().showFailed(null);
        }
    }
}
