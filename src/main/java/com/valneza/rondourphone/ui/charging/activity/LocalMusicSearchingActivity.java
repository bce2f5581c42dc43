/*
 * Lists music files found on the phone and returns the one the user taps to the caller. initData
 * requests storage permission, and only onGranted starts loadMusicInfo. That method reads
 * MusicUtil.getMusicList through RxUtil.startByThread, tied to this lifecycle, and fills the
 * adapter. A tap stores the item in MusicInfoDataResult, sets it as the activity result and
 * finishes.
 */
package com.valneza.rondourphone.ui.charging.activity;

import android.view.View;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.base.activity.MvpActivity;
import com.valneza.rondourphone.base.builder.MvpBindSetting;
import com.valneza.rondourphone.base.presenter.BasePresenter;
import com.valneza.rondourphone.bean.MusicInfo;
import com.valneza.rondourphone.databind.common.MusicInfoDataResult;
import com.valneza.rondourphone.databinding.ActivityLocalMusicListBinding;
import com.valneza.rondourphone.permission.DefaultPermissionCallBack;
import com.valneza.rondourphone.ui.charging.adapter.MusicSearchAdapter;
import com.valneza.rondourphone.util.MusicUtil;
import com.valneza.rondourphone.util.RxUtil;
import com.valneza.rondourphone.util.permission.BasePermissions;
import com.hjq.permissions.XXPermissions;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

public class LocalMusicSearchingActivity extends MvpActivity<BasePresenter, ActivityLocalMusicListBinding> {
    private MusicSearchAdapter mAdapter;
    private MusicInfoDataResult musicInfoInput;

    @Override
    public void initViews() {
        super.initViews();
        musicInfoInput = new MusicInfoDataResult(this, true);
        mAdapter = new MusicSearchAdapter();
        mTitleLayout.tvTitle.setText(R.string.device_localMusic);
        // The listener is set here, but the adapter is attached to the RecyclerView only when
        // loadMusicInfo finds at least one file.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            musicInfoInput.setMusicInfo(mAdapter.getItem(position));
            // The chosen item is stored first, so setResult returns it before finish closes the
            // screen.
            musicInfoInput.setResult();
            finish();
        });
    }

    @Override
    public void initData() {
        // Loading starts only from onGranted, and the all flag is not checked; if permission is
        // refused, nothing is loaded and the list stays unattached.
        XXPermissions.with(this)
                .permission(BasePermissions.Group.STORAGE)
                .unchecked()
                .request(new DefaultPermissionCallBack() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        super.onGranted(permissions, all);
                        loadMusicInfo();
                    }
                });
    }

    private void loadMusicInfo() {
        RxUtil.startByThread(getLifecycle(), new ObservableOnSubscribe<List<MusicInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MusicInfo>> e) throws Exception {
                // Emits the whole list once with a single onNext and never calls onComplete.
                e.onNext(MusicUtil.getMusicList(LocalMusicSearchingActivity.this));
            }
        }, new Consumer<List<MusicInfo>>() {
            @Override
            public void accept(List<MusicInfo> infos) throws Exception {
                // With no files, the list is hidden and its parent background cleared instead of
                // showing an empty adapter.
                if (infos.isEmpty()) {
                    ((View)getBinding().rcyLocalMusicList.getParent()).setBackground(null);
                    getBinding().rcyLocalMusicList.setVisibility(View.GONE);
                } else {
                    mAdapter.setNewInstance(infos);
                    getBinding().rcyLocalMusicList.setAdapter(mAdapter);
                }
            }
        });
    }

    @NonNull
    @Override
    public MvpBindSetting getBindSetting() {
        MvpBindSetting.Builder builder = new MvpBindSetting.Builder();
        builder.attachTitleLayout(true).parentId(R.id.parent);
        return builder.build();
    }

    @Override
    public ActivityLocalMusicListBinding getViewBinding() {
        return ActivityLocalMusicListBinding.inflate(getLayoutInflater());
    }
}
