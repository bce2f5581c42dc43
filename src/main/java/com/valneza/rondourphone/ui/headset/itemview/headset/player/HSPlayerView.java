/*
 * Shows five media buttons that share one click handler, which forwards each tap to the player
 * manager from BtManager as a volume, track or play/pause command.
 */
package com.valneza.rondourphone.ui.headset.itemview.headset.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.valneza.rondourphone.R;
import com.valneza.rondourphone.databinding.ViewHeadsetPlayerControlBinding;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionDelegate;
import com.valneza.rondourphone.ui.headset.itemview.action.BaseActionView;

public class HSPlayerView extends BaseActionView<ViewHeadsetPlayerControlBinding, BaseActionDelegate> {

	public HSPlayerView(Context context) {
		super(context);
	}

	public HSPlayerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HSPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public ViewHeadsetPlayerControlBinding getViewBinding(LayoutInflater from) {
		return ViewHeadsetPlayerControlBinding.inflate(from, this, true);
	}

	@Override
	public void initView(Context context) {
		super.initView(context);
		// Each button routes through onBindClick, which picks the action from the clicked view's
		// id, so adding a button means adding both a listener here and a case there.
		getBinding().imgVolumeDown.setOnClickListener(this::onBindClick);
		getBinding().imgPrevious.setOnClickListener(this::onBindClick);
		getBinding().imgPlayPause.setOnClickListener(this::onBindClick);
		getBinding().imgNext.setOnClickListener(this::onBindClick);
		getBinding().imgVolumeUp.setOnClickListener(this::onBindClick);
	}

	public void onBindClick(View view) {
		// A view whose id has no case falls through the switch and does nothing.
		switch (view.getId()) {
			case R.id.img_volume_up:
				BtManager.getPlayerManager().volumeUp();
				break;
			case R.id.img_previous:
				BtManager.getPlayerManager().previous();
				break;
			case R.id.img_play_pause:
				// A single button toggles playback, and whether it plays or pauses is left to the
				// player manager.
				BtManager.getPlayerManager().playOrPause();
				break;
			case R.id.img_next:
				BtManager.getPlayerManager().next();
				break;
			case R.id.img_volume_down:
				BtManager.getPlayerManager().volumeDown();
				break;
		}
	}
}
