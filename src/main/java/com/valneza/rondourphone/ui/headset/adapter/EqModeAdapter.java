/*
 * Fills the EQ preset list and marks the current preset. In Zycx mode the constructor builds the
 * rows from the connected device. A TP100 gets a fixed list of twelve. Other devices get the
 * presets the function list supports, minus the custom one, with colors and icons from
 * EQResourceManager. Without a function list the constructor adds nothing, and outside Zycx mode
 * it adds no rows at all. Each row takes its color and icon by position, its label from getId, and
 * shows a check when its position equals selectIndex.
 */
package com.valneza.rondourphone.ui.headset.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.valneza.rondourphone.MyApp;
import com.valneza.rondourphone.R;
import com.valneza.rondourphone.convert.EQResourceManager;
import com.valneza.rondourphone.manager.handler.g9.headset.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.headset.ZycxHeadSetDataHandler;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sdk.cmd.enums.EQType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EqModeAdapter extends BaseQuickAdapter<EQType, BaseViewHolder> {
    /**
     * Defaults to the first row. It also stays 0 when the constructor returns early without a function list.
     */
    private int selectIndex = 0;
    /**
     * These colors are matched to the images table by position. Both twelve-entry tables are
     * replaced in the non-TP100 Zycx branch.
     */
    private int colors[] = new int[]{Color.parseColor("#F986AA"),
            Color.parseColor("#ACBEEA"),
            Color.parseColor("#FDC453"),
            Color.parseColor("#EE826B"),
            Color.parseColor("#FCD353"),
            Color.parseColor("#C2D7F2"),

            Color.parseColor("#A1DEE0"),
            Color.parseColor("#C8D5F7"),
            Color.parseColor("#FEC6CD"),
            Color.parseColor("#778CCD"),
            Color.parseColor("#9ADBC5"),
            Color.parseColor("#FE8D6F")
    };
    /**
     * The entries at positions 8 and 10 share the classical icon.
     */
    private int images[] = {
            R.mipmap.hczl_icon_eqmode_list_normal,
            R.mipmap.hczl_icon_eqmode_list_game,
            R.mipmap.hczl_icon_eqmode_list_cinema,
            R.mipmap.hczl_icon_eqmode_list_hifi,
            R.mipmap.hczl_icon_eqmode_list_person,
            R.mipmap.hczl_icon_eqmode_list_dj,

            R.mipmap.hczl_icon_eqmode_list_pop,
            R.mipmap.hczl_icon_eqmode_list_jazz,
            R.mipmap.hczl_icon_eqmode_list_classical,
            R.mipmap.hczl_icon_eqmode_list_high_pitch_up,//人声
            R.mipmap.hczl_icon_eqmode_list_classical,//经典
            R.mipmap.hczl_icon_eqmode_list_rock//摇滚
    };

    public EqModeAdapter(EQType eqType) {
        super(R.layout.item_eqmode);
        if (BtManager.getInstance().isZycx()) {
            if (ZycxHeadSetDataHandler.INSTANCE.functionList == null) {
                return;
            }
            // These are the candidate presets that the device's function list is checked against.
            EQType eqTypes[] = EQType.ZycxParser.convert(DataConvert.EQType.values());
            // TP100 shows this fixed list of twelve and keeps the default color and icon tables.
            // The position lookup is done before its early return.
            if ("TP100".equalsIgnoreCase(MyApp.getInstance().getCurrentDevice().getDeviceName())) {
                EQType eqList[] = new EQType[12];
                eqList[0] = EQType.ZYCX_DEFAULT;
                eqList[1] = EQType.ZYCX_NOSTALGIA;
                eqList[2] = EQType.ZYCX_JAZZ;
                eqList[3] = EQType.ZYCX_CINEMA;
                eqList[4] = EQType.ZYCX_RHYTHM;
                eqList[5] = EQType.ZYCX_POP;
                eqList[6] = EQType.ZYCX_DANCE;
                eqList[7] = EQType.ZYCX_ROCK;
                eqList[8] = EQType.ZYCX_ELECTRONIC;
                eqList[9] = EQType.ZYCX_BASS;
                eqList[10] = EQType.ZYCX_NICAM;
                eqList[11] = EQType.ZYCX_PERSON;
                for (EQType type : eqList) {
                    addData(type);
                }
                selectIndex = getItemPosition(eqType);
                return;
            } else {
                List<EQType> typeList = new ArrayList<>();
                for (EQType type : eqTypes) {
                    // Only presets the device reports as supported are kept, in the order of
                    // eqTypes.
                    if (ZycxHeadSetDataHandler.INSTANCE.functionList.isSupportEq(type.getKey())) {
                        typeList.add(type);
                    }
                }
                // The custom preset gets no row but stays in typeList, and the color and icon
                // tables below are built from typeList.
                for (EQType type : typeList) {
                    if (type != EQType.ZYCX_CUSTOM) {
                        addData(type);
                    }
                }

                colors = EQResourceManager.getColors(typeList.toArray(new EQType[typeList.size()]));
                images = EQResourceManager.getImages(typeList.toArray(new EQType[typeList.size()]));
            }

        }
        // The non-TP100 Zycx branch and the non-Zycx path both reach this lookup.
        selectIndex = getItemPosition(eqType);
    }

    private String getId(EQType eqType) {
        if (BtManager.getInstance().isZycx()) {
            // In Zycx mode the label is the preset's remark.
            return eqType.getRemark();
        }
        String strings[] = getContext().getResources().getStringArray(R.array.arr_eq_type);
        // A key past the array's end falls back to the last string. For example, key 15 with a
        // 10-entry array gives strings[9].
        if (eqType.getKey() >= strings.length) {
            return strings[strings.length - 1];
        }
        return strings[eqType.getKey()];
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, EQType eqType) {
        int index = getItemPosition(eqType);
        // Positions past the colors table use entry 0. The icon index is bounded by colors.length
        // as well.
        baseViewHolder.setBackgroundColor(R.id.cst_parent, colors[index >= colors.length ? 0 : index]);
        baseViewHolder.setImageResource(R.id.img_eqmode, images[index >= colors.length ? 0 : index]);
        baseViewHolder.setText(R.id.tv_eqmode, getId(eqType));
        baseViewHolder.setVisible(R.id.img_eqmode_checked, index == selectIndex);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        // This does not refresh rows, so the caller must notify the adapter for the check mark to
        // move.
        this.selectIndex = selectIndex;
    }


}
