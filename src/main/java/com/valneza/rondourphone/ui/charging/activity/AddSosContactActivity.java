/*
 * Lets the user pick a phone contact as an SOS contact. Once READ_CONTACTS is granted, contacts
 * are read, sorted and turned into letter-header and contact rows, which are kept in mAllData as
 * the full source. Each change to the search box filters mAllData into a fresh list for the
 * adapter. Tapping a contact row hands its AddressBook to SosContactDataResult, sets the result
 * and closes the screen.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.Manifest;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.AddressBook;
import com.valneza.rondourphone.bean.AddressBookImg;
import com.valneza.rondourphone.bean.AddressBookTextImg;
import com.valneza.rondourphone.bean.MyContacts;
import com.valneza.rondourphone.bean.multi.QuickMultipleItem;
import com.valneza.rondourphone.databind.common.SosContactDataResult;
import com.valneza.rondourphone.databinding.ActivityAddSosContactBinding;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.ui.charging.adapter.SosAddressBookAdapter;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.pinyin.ContactUtils;
import com.valneza.rondourphone.util.pinyin.PinyinPhone;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddSosContactActivity extends MvpActivity<BasePresenter, ActivityAddSosContactBinding> {
    private SosAddressBookAdapter mAdapter;
    /**
     * Holds the full unfiltered rows, headers included. queryByText always filters from this list
     * rather than from what the adapter is currently showing.
     */
    private List<QuickMultipleItem> mAllData;

    private SosContactDataResult sosContactInput;


    /**
     * 获取手机通讯簿中的所有联系人数据
     */
    private List<QuickMultipleItem> getAddressBookList() {
        // Builds rows from the device contacts: they are sorted with PinyinPhone, contacts without
        // a phone number are skipped, and an AddressBookImg header is inserted the first time each
        // non-empty pinyin is seen. With pinyin A, A, B the result is header A, contact, contact,
        // header B, contact. A contact with empty pinyin still gets a row but no header. A null or
        // empty contact list yields an empty list.
        List<QuickMultipleItem> models = new ArrayList<>();

        ArrayList<MyContacts> list = ContactUtils.getNewSimpleContacts(getApplicationContext());
        // 排序
        if (list == null || list.isEmpty()) return models;

        Collections.sort(list, new PinyinPhone());
        List<String> pinyins = new ArrayList<>();

        for (MyContacts contact : list) {
            if (TextUtils.isEmpty(contact.getPhone())) continue;
            String pinyin = contact.getPinyin();
            // pinyins is a List, so the duplicate check scans it once per contact.
            if (!TextUtils.isEmpty(pinyin) && !pinyins.contains(pinyin)) {
                models.add(new AddressBookImg(pinyin));
                pinyins.add(pinyin);
            }
            AddressBook addressBook = new AddressBook();
            addressBook.setName(contact.getName());
            addressBook.setPinyin(pinyin);
            addressBook.setContactsId(contact.getContactsId());
            addressBook.setPhoneNumber(contact.getPhone());
            models.add(new AddressBookTextImg(addressBook));
        }
        return models;
    }

    /**
     * Replaces the adapter contents with the filtered rows. When nothing matches, the adapter's
     * current list is cleared first.
     */
    private void handleQueryTextChanged(String query) {
        List<QuickMultipleItem> itemList = queryByText(query);
        //根据查询结果，更新adapter的数据源
        if (itemList.isEmpty()) {
            mAdapter.getData().clear();
        }

        mAdapter.setNewInstance(itemList);
    }

    private void loadContacts() {
        showLoading();
        // The rows are built inside the subscribe callback passed to RxUtil.startByThread, which
        // is bound to this activity's lifecycle. The consumer then hides the loading view, copies
        // the rows into mAllData for searching and gives the same list to the adapter.
        RxUtil.startByThread(getLifecycle(), new ObservableOnSubscribe<List<QuickMultipleItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<QuickMultipleItem>> emitter) throws Exception {
                emitter.onNext(getAddressBookList());
            }
        }, models -> {
            dismissLoading();
            mAllData.addAll(models);
            mAdapter.setNewInstance(models);
        });
    }

    /**
     * 根据输入框中的值来过滤数据
     *
     * @param filterStr filterStr
     */
    private List<QuickMultipleItem> queryByText(String filterStr) {
        List<QuickMultipleItem> filterDateList = new ArrayList<>();
        // An empty query returns a copy of every row, headers included. Otherwise only contact
        // rows whose name or phone number contains the query are kept, and every header is
        // dropped. The match uses case-sensitive String.contains, so "13" matches any contact
        // whose number includes 13.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList.addAll(mAllData);
        } else {
            QuickMultipleItem item;
            for (int i = 0; i < mAllData.size(); i++) {
                item = mAllData.get(i);
                if (item instanceof AddressBookTextImg) {
                    AddressBookTextImg i1 = (AddressBookTextImg) item;
                    AddressBook addressBook = i1.getT();
                    if (addressBook.getName().contains(filterStr) || addressBook.getPhoneNumber().contains(filterStr)) {
                        filterDateList.add(i1);
                    }
                }
            }
        }
        return filterDateList;
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityAddSosContactBinding getViewBinding() {
        return ActivityAddSosContactBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        mTitleLayout.tvTitle.setText(R.string.device_addressBook);
        mTitleLayout.enableSave(false);

        // mAllData has to exist before the adapter is built on it and before the permission
        // callback can fill it.
        mAllData = new ArrayList<>();

        mAdapter = new SosAddressBookAdapter(mAllData);
        getBinding().recyclerView.setAdapter(mAdapter);
        // When there are no rows, the empty layout is shown, and header-with-empty keeps any
        // adapter header visible alongside it.
        mAdapter.setEmptyView(R.layout.empty_sos_contact);
        mAdapter.setHeaderWithEmptyEnable(true);

        sosContactInput = new SosContactDataResult(this, true);

        // Contacts load only in the all-granted callback. If permission is refused, the list stays
        // empty and the empty view is shown.
        xxPermission().permission(Manifest.permission.READ_CONTACTS)
                .request(new DefaultPermissionCallBack() {
                    @Override
                    public void onPermissionAllGranted() {
                        super.onPermissionAllGranted();
                        loadContacts();
                    }
                });

        getBinding().editQuery.setClearIconVisible(true);
        getBinding().editQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every text change, including clearing the box, which brings back the
                // full list with its headers.
                handleQueryTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                QuickMultipleItem item = (QuickMultipleItem) adapter.getItem(position);
                // Taps on header rows fail this check and do nothing, so only contact rows can set
                // the result.
                if (item instanceof AddressBookTextImg) {
                    AddressBook addressBook = ((AddressBookTextImg) item).getT();
                    sosContactInput.setAddressBook(addressBook);
                    sosContactInput.setResult();
                    finish();
                }
            }
        });
    }
}
