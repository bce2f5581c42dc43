/*
 * Decodes a headset's capability report into a FunctionList. The public parseFunctionList reads a
 * length-prefixed base bitmap, where each set bit enables the Function at that ordinal. It then
 * reads an entry count and a run of type-length-payload entries, which parseFunctionExpandSupport
 * walks and hands to the private parseFunctionList overload. That overload turns each payload
 * bitmap into support sets for EQ, key functions, noise modes, sound effects, key events, spatial
 * and sign modes, or fills the custom EQ ranges. The nested classes that follow FunctionList are
 * plain holders for key bindings, battery levels and device details.
 */
package com.valneza.rondourphone.manager.handler.g9.headset;

import com.valneza.rondourphone.sdk.cmd.enums.KeyEvent;
import com.valneza.rondourphone.sdk.cmd.enums.KeyFunction;
import com.valneza.rondourphone.sdk.cmd.enums.PanoramicSound;
import com.valneza.rondourphone.sdk.cmd.enums.SignMode;
import com.valneza.rondourphone.sdk.cmd.enums.SpatialSoundMode;
import com.valneza.rondourphone.sdk.cmd.headset.QuickBind2;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataConvert {

    /**
     * Walks up to num entries, each a one-byte type, a one-byte length and that many payload
     * bytes. It stops early when fewer than two header bytes remain or a length runs past the end,
     * so a truncated report keeps only the entries read so far. Zero-length entries are skipped
     * but still count toward num. Example: num 2 over [0,1,x,3,0] reads type 0 with payload x,
     * then type 3 with no payload, and ends with cursor at 5.
     */
    public static void parseFunctionExpandSupport(int num, byte[] data, FunctionList functionList) {
        int cursor = 0;
        int count = 0;
        while (count < num && cursor + 2 <= data.length) {
            int type = ByteDataConvertUtil.bytesToIntBigEndian(data, cursor, 1);
            int bizLen = ByteDataConvertUtil.bytesToIntBigEndian(data, cursor + 1, 1);
            cursor = cursor + 2;
            // Checking against the bytes left after the header keeps the copy below inside the
            // array.
            if (bizLen < 0 || bizLen > data.length - cursor) {
                break;
            }
            byte[] bizData = new byte[bizLen];
            if (bizLen != 0) {
                System.arraycopy(data, cursor, bizData, 0, bizLen);
                parseFunctionList(type, bizData, functionList);
            }
            // Advancing by the length even for types the switch ignores keeps the cursor on the
            // next header.
            cursor = cursor + bizLen;
            count++;
        }
    }

    /**
     * 解析功能支持
     */
    public static FunctionList parseFunctionList(byte[] data) {
        // Each call returns a new list, which is empty when data is null or empty. Layout: byte 0
        // gives the base bitmap length, the next that many bytes are the bitmap, then one count
        // byte and the expand entries. Example: [2,a,b,1,0,1,x] gives base bytes a and b, count 1,
        // and one type-0 entry with payload x.
        FunctionList functionList = new FunctionList();
        if (data == null || data.length < 1) {
            return functionList;
        }
        int size = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
        // A declared length longer than the bytes that follow is cut to what is present, so a
        // short report still decodes its base bitmap instead of failing on the copy.
        if (size < 0 || size > data.length - 1) {
            size = data.length - 1;
        }
        byte[] basSetting = new byte[size];
        System.arraycopy(data, 1, basSetting, 0, size);

        parseFunctionSupport(basSetting, functionList);

        // With no byte after the base bitmap there is no entry count, so only base functions are
        // reported.
        if (data.length < size + 2) {
            return functionList;
        }
        int expandSize = ByteDataConvertUtil.bytesToIntBigEndian(data, size + 1, 1);
        // Everything after the count byte is passed on. parseFunctionExpandSupport decides how
        // much of it to use from the count and the entry lengths.
        byte[] expandSetting = new byte[data.length - (size + 2)];
        System.arraycopy(data, size + 2, expandSetting, 0, expandSetting.length);

        parseFunctionExpandSupport(expandSize, expandSetting, functionList);

        return functionList;
    }

    /**
     * 解析扩展数据支持
     */
    private static void parseFunctionList(int type, byte[] data, FunctionList functionList) {
        // Every bitmap case reads bytes from last to first and bits 0 to 7 within each, with one
        // counter that advances on every bit. So the last byte covers indices 0 to 7, the byte
        // before it 8 to 15, and so on. Set bits at indices past the category's size are ignored,
        // and types without a case are dropped.
        switch (type) {
            case 0: {
                // eq 支持列表
                int eqNum = EQType.values().length;
                // Indices pick an EQType by declaration order. That order matches each key because
                // the keys run 0 to 15 in sequence.
                int eqRemark = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        if (enable && eqRemark < eqNum) {
                            LogUtil.debug("解析eq: enable:", enable, " remark:", EQType.values()[eqRemark].remark);
                            functionList.addEQ(EQType.values()[eqRemark]);
                        }
                        eqRemark++;
                    }
                }
                break;
            }
            case 1: {
                // 支持的快捷指令
                int num = KeyFunction.ZycxParser.getAllKeys().size();
                int keyFunction = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        if (enable && keyFunction < num) {
                            // local ,parse value > max, not use
                            functionList.addKeyFunction(KeyFunction.ZycxParser.getKeyByValue(keyFunction));
                        }
                        keyFunction++;
                    }
                }
                break;
            }
            case 2: {
                // 支持的降噪模式
                int num = ExaMode.values().length;
                int exaMode = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        if (enable && exaMode < num) {
                            // The mapping here is set by these branches, not by the enum keys.
                            // Index 0 is NO_BLOCK (key 1), 1 is NOISE_DOWN (key 2) and 2 is NORMAL
                            // (key 0).
                            if (exaMode == 0) {
                                functionList.addExaMode(ExaMode.NO_BLOCK);
                            } else if (exaMode == 1) {
                                functionList.addExaMode(ExaMode.NOISE_DOWN);
                            } else if (exaMode == 2) {
                                functionList.addExaMode(ExaMode.NORMAL);
                            }
                        }
                        exaMode++;
                    }
                }
                break;
            }
            case 3: {
                // 支持的音效 PanoramicSound
                int num = PanoramicSound.values().length;
                int pModel = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        // Indices 0 to 3 map to MUSIC, CINEMA, GAME and NORMAL in that order. A
                        // set bit at a further index below num adds nothing.
                        if (enable && pModel < num) {
                            if (pModel == 0) {
                                functionList.addPanoramicSound(PanoramicSound.MUSIC);
                            } else if (pModel == 1) {
                                functionList.addPanoramicSound(PanoramicSound.CINEMA);
                            } else if (pModel == 2) {
                                functionList.addPanoramicSound(PanoramicSound.GAME);
                            } else if (pModel == 3) {
                                functionList.addPanoramicSound(PanoramicSound.NORMAL);
                            }
                        }
                        pModel++;
                    }
                }
                break;
            }
            case 4: {
                int num = KeyEvent.values().length;
                int event = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        // The bit index is handed to KeyEvent.getKeyEvent as its argument.
                        if (enable && event < num) {
                            functionList.addKeyEvent(KeyEvent.getKeyEvent(event));
                        }
                        event++;
                    }
                }
                break;
            }
            case 5: {
                // 支持的空间声场模式
                int num = SpatialSoundMode.values().length;
                int exaMode = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        // The bit index is handed to SpatialSoundMode.getSpatialSoundMode, bounded
                        // by the enum's size.
                        if (enable && exaMode < num) {
                            functionList.addSpatialSoundMode(SpatialSoundMode.getSpatialSoundMode(exaMode));
                        }
                        exaMode++;
                    }
                }
                break;
            }
            case 6: {
                // 支持的 SignMode
                int num = SignMode.values().length;
                int exaMode = 0;
                for (int i = data.length - 1; i >= 0; i--) {
                    for (int j = 0; j < 8; j++) {
                        boolean enable = ByteDataConvertUtil.getBit(data[i], j) == 1;
                        // The bit index is handed to SignMode.getSignMode, bounded by the enum's
                        // size.
                        if (enable && exaMode < num) {
                            functionList.addSignMode(SignMode.getSignMode(exaMode));
                        }
                        exaMode++;
                    }
                }
                break;
            }
            case 7: {
                // 自定义eq增益范围
                if (data.length < 4) {
                    break;
                }
                CustomEqExpand expand = functionList.getCustomEqExpand();
                expand.gain = ByteDataConvertUtil.bytesToIntBigEndian(data, 0, 1);
                expand.ratio = ByteDataConvertUtil.bytesToIntBigEndian(data, 1, 2);
                int freqLen = ByteDataConvertUtil.bytesToIntBigEndian(data, 3, 1);
                // The count is capped to the two-byte values actually present. With 9 bytes and a
                // count of 5, (9 - 4) / 2 gives 2 frequencies.
                freqLen = Math.min(freqLen, (data.length - 4) / 2);
                // Clearing first means a later type-7 entry replaces the frequency list rather
                // than adding to it.
                expand.freqInfoList.clear();
                for (int i = 0; i < freqLen; i++) {
                    CustomEqExpand.FreqInfo freq = new CustomEqExpand.FreqInfo(ByteDataConvertUtil.bytesToIntBigEndian(data, 4 + i * 2, 2));
                    expand.freqInfoList.add(freq);
                }
                break;
            }
        }
    }

    /**
     * 功能支持 ,按位将支持的功能加入功能列表
     */
    private static void parseFunctionSupport(byte[] supportSet, FunctionList functionList) {
        // Unlike the expand bitmaps, base bytes are read first to last, so bit j of byte i selects
        // the Function with ordinal i * 8 + j. For example, bit 3 of byte 1 is index 11,
        // SOUND_EFFECT. Bits past the last constant are ignored.
        int function = Function.values().length;
        for (int i = 0; i < supportSet.length; i++) {
            for (int j = 0; j < 8; j++) {
                boolean enable = ByteDataConvertUtil.getBit(supportSet[i], j) == 1;
                int t = i * 8 + j;
                if (enable && t < function) {
                    functionList.addSupportFunction(Function.values()[t]);
                }
            }
        }
    }

    /**
     * 耳机支持的功能
     */
    public enum Function {
        /**
         * Declaration order is the bit position parseFunctionSupport uses, so inserting or
         * reordering constants changes how every report decodes. The trailing numbers count from
         * one, which makes RESTART bit index 4.
         */
        CAMERA,
        MUSIC,
        FIND_DEVICE,
        SHUTDOWN,
        RESTART,                        // 5
        FACTORY,
        REJECT_CALL,
        RECEIVER_CALL,
        EQ_MODE,
        CUSTOM_EQ,                      // 10
        EXA_MODE,
        SOUND_EFFECT,
        IN_EAR_TOUCH,
        FAST_MODE,
        WIND_NOISE,                     // 15
        BASS_UP,
        LOW_FREQUENCY,
        COUPLET_MODE,
        DESKTOP_MODE,
        SHAKE_MODE,                     // 20
        DEVICE_TYPE,
        CUSTOM_KEY_EVENT,
        CUSTOM_KEY_EVENT_SUPPORT_TYPE,
        SOUND_MODE,
        SIGN_MODE,                      // 25
    }

    /**
     * 功能列表
     */
    public static class FunctionList {

        /**
         * Base functions go into a plain list with no duplicate check. Every other category goes
         * through BaseSupport, which drops nulls and repeats.
         */
        private List<Function> functionList = new ArrayList<>();
        private BaseSupport<EQType> eqTypes = new BaseSupport<>();
        private BaseSupport<KeyFunction> keyFunctions = new BaseSupport<>();
        private BaseSupport<PanoramicSound> panoramicSounds = new BaseSupport<>();
        private BaseSupport<ExaMode> exaModes = new BaseSupport<>();
        private BaseSupport<KeyEvent> supportKeyEvent = new BaseSupport<>();
        private BaseSupport<SpatialSoundMode> spatialSoundModes = new BaseSupport<>();
        private BaseSupport<SignMode> signModes = new BaseSupport<>();

        /**
         * Created with the list and filled in place by a type-7 entry, so it is never null. It
         * stays at zero gain, zero ratio and no frequencies when the report has no such entry.
         */
        private CustomEqExpand customEqExpand = new CustomEqExpand();

        public void addSupportFunction(Function function) {
            functionList.add(function);
        }

        public List<Function> getFunctionList() {
            return functionList;
        }

        /**
         * The boolean from BaseSupport.add is discarded, so a repeated or null value is dropped
         * without notice.
         */
        public void addEQ(EQType type) {
            eqTypes.add(type);
        }

        public void addKeyFunction(KeyFunction function) {
            keyFunctions.add(function);
        }

        public void addPanoramicSound(PanoramicSound sound) {
            panoramicSounds.add(sound);
        }

        public void addExaMode(ExaMode mode) {
            exaModes.add(mode);
        }

        public void addKeyEvent(KeyEvent keyEvent) {
            this.supportKeyEvent.add(keyEvent);
        }

        public void addSpatialSoundMode(SpatialSoundMode mode) {
            spatialSoundModes.add(mode);
        }

        public void addSignMode(SignMode mode) {
            this.signModes.add(mode);
        }

        public CustomEqExpand getCustomEqExpand() {
            return customEqExpand;
        }

        /**
         * These getters return the BaseSupport lists themselves, so callers see later additions
         * and can change the stored data.
         */
        public List<EQType> getEqTypes() {
            return eqTypes.getSupportData();
        }

        public List<KeyFunction> getKeyFunctions() {
            return keyFunctions.getSupportData();
        }

        public List<PanoramicSound> getPanoramicSounds() {
            return panoramicSounds.getSupportData();
        }

        public List<ExaMode> getExaModes() {
            return exaModes.getSupportData();
        }

        public List<KeyEvent> getSupportKeyEvent() {
            return supportKeyEvent.getSupportData();
        }

        public List<SpatialSoundMode> getSpatialSoundMode() {
            return spatialSoundModes.getSupportData();
        }

        public List<SignMode> getSignMode() {
            return signModes.getSupportData();
        }

        public boolean isSupport(Function function) {
            return functionList.contains(function);
        }

        /**
         * The isSupport checks compare a raw key with each stored item's getKey, not a bit index.
         * For ExaMode, key 0 is NORMAL even though NORMAL comes from bit index 2.
         */
        public boolean isSupportEq(int eq) {
            return eqTypes.isSupport(eq);
        }

        public boolean isSupportKeyFunction(int keyFunc) {
            return keyFunctions.isSupport(keyFunc);
        }

        public boolean isSupportPanoramicSound(int sound) {
            return panoramicSounds.isSupport(sound);
        }

        public boolean isSupportExaMode(int mode) {
            return exaModes.isSupport(mode);
        }

        public boolean isSupportKeyEvent(int mode) {
            return supportKeyEvent.isSupport(mode);
        }

        public boolean isSupportSpatialSoundMode(int mode) {
            return spatialSoundModes.isSupport(mode);
        }

        public boolean isSignMode(int mode) {
            return signModes.isSupport(mode);
        }

        @Override
        public String toString() {
            return "FunctionList{" +
                    "functionList=" + functionList +
                    ", eqTypes=" + eqTypes +
                    ", keyFunctions=" + keyFunctions +
                    ", panoramicSounds=" + panoramicSounds +
                    ", exaModes=" + exaModes +
                    ",customEqExpand=" + customEqExpand +
                    '}';
        }
    }

    /**
     * Pairs a KeyEvent with a KeyFunction in each of the left and right fields. It is Serializable
     * so instances can go through Java serialization.
     */
    public static class KeyEventSetting implements Serializable {

        public KeyEvent keyEvent;
        public KeyFunction left;
        public KeyFunction right;

        public KeyEventSetting() {
        }

        /**
         * Starts both sides at KeyFunction.None, so a new setting binds nothing.
         */
        public KeyEventSetting(KeyEvent keyEvent) {
            this.keyEvent = keyEvent;
            this.left = KeyFunction.None;
            this.right = KeyFunction.None;
        }

        /**
         * Builds a fresh list of four unbound settings; debugX9 below does the same with eight
         * events.
         */
        public static List<KeyEventSetting> debug802G() {
            List<KeyEventSetting> settingList = new ArrayList<>();
            settingList.add(new KeyEventSetting(KeyEvent.CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.DOUBLE_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.TRIPLE_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.LONG_CLICK));
            return settingList;
        }

        public static List<KeyEventSetting> debugX9() {
            List<KeyEventSetting> settingList = new ArrayList<>();
            settingList.add(new KeyEventSetting(KeyEvent.CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.DOUBLE_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.TRIPLE_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.LONG_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.FOUR_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.FIVE_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.SEVEN_CLICK));
            settingList.add(new KeyEventSetting(KeyEvent.TEN_CLICK));
            return settingList;
        }

        @Override
        public String toString() {
            return "KeyEventSetting{" +
                    "keyEvent=" + keyEvent +
                    ", left=" + left +
                    ", right=" + right +
                    '}';
        }

    }

    /**
     * EQ mode
     */
    public static enum EQType implements QuickBind2 {
        /** 正常 */
        NORMAL((byte) 0, "经典"),
        GAME((byte) 1, "超重低音"),
        CINEMA((byte) 2, "影院⾳效"),
        DJ((byte) 3, "DJ⾳效"),
        POP((byte) 4, "流⾏"),
        JAZZ((byte) 5, "爵⼠"),
        CLASSICAL((byte) 6, "古典"),
        ROCK((byte) 7, "摇滚经典"),
        ORIGINAL((byte) 8, "原声"),
        NOSTALGIA((byte) 9, "怀旧"),
        RHYTHM((byte) 10, "律动"),
        DANCE((byte) 11, "舞曲"),
        ELECTRONIC((byte) 12, "电子"),
        NICAM((byte) 13, "丽音"),
        PERSON((byte) 14, "纯净人 声"),
        CUSTOM((byte) 15, "⾃定义");

        private int key;
        private String remark;

        /**
         * The key is narrowed to a byte again, so a value outside -128 to 127 would wrap. The
         * declared keys 0 to 15 pass through unchanged.
         */
        EQType(int key, String remark) {
            this.key = (byte) key;
            this.remark = remark;
        }

        @Override
        public int getKey() {
            return key;
        }

        @Override
        public String getRemark() {
            return remark;
        }

        /**
         * Linear search by key. An unknown key falls back to NORMAL rather than null, so callers
         * cannot tell it apart from key 0.
         */
        public static EQType getEQType(int key) {
            for (EQType equalizerMode : EQType.values()) {
                if (equalizerMode.getKey() == key) {
                    return equalizerMode;
                }
            }
            return NORMAL;
        }

    }

    /**
     * Noise modes keyed 0 to 2. getExaMode falls back to NORMAL for unknown keys, and the support
     * bitmap in parseFunctionList orders these modes differently from their keys.
     */
    public static enum ExaMode implements QuickBind2 {
        NORMAL((byte) 0, "正常模式/关闭降噪"),
        NO_BLOCK((byte) 1, "通透模式"),
        NOISE_DOWN((byte) 2, "降噪模式");

        private int key;
        private String remark;

        ExaMode(int key, String remark) {
            this.key = (byte) key;
            this.remark = remark;
        }

        @Override
        public int getKey() {
            return key;
        }

        @Override
        public String getRemark() {
            return remark;
        }

        public static ExaMode getExaMode(int key) {
            for (ExaMode mode : ExaMode.values()) {
                if (mode.getKey() == key) {
                    return mode;
                }
            }
            return NORMAL;
        }
    }

    /**
     * Plain holder for a battery level and a type value, with no range checks.
     */
    public static class BatteryInfo {
        public int battery;
        public int type;

        @Override
        public String toString() {
            return "BatteryInfo{" +
                    "battery=" + battery +
                    ", type=" + type +
                    '}';
        }
    }

    /**
     * 自定义Eq支持数据
     */
    public static class CustomEqExpand {
        /**
         * One adjustable frequency from a type-7 entry, read as a two-byte big-endian value and
         * stored unscaled.
         */
        public static class FreqInfo {
            public int freq;

            public FreqInfo(int freq) {
                this.freq = freq;
            }

            @Override
            public String toString() {
                return "FreqInfo{" +
                        "freq=" + freq +
                        '}';
            }
        }

        /**
         * Gain is the single-byte value and ratio the two-byte value from a type-7 entry. Neither
         * is scaled here, and both stay zero until such an entry is parsed.
         */
        public int gain;
        public int ratio;
        public List<FreqInfo> freqInfoList = new ArrayList<>();

        @Override
        public String toString() {
            StringBuffer buffer = new StringBuffer();
            buffer.append("CustomEqExpand{gain=" + gain + ", ratio=" + ratio);
            buffer.append(", freqInfoList=");
            for (FreqInfo freqInfo : freqInfoList) {
                buffer.append("freqInfo:" + freqInfo.toString());
            }
            return buffer.toString();
        }
    }

    /**
     * Plain holder of device identity strings. Nothing in this file fills or checks them, so any
     * field may be null.
     */
    public static class DeviceInfo {
        public String deviceName;
        public String bleMacAddress;
        public String serial;
        public String hardwareVersion;
        public String softwareVersion;

        public String bleName;
        public String btMacAddress;
        public String btName;

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "deviceName='" + deviceName + '\'' +
                    ", bleMacAddress='" + bleMacAddress + '\'' +
                    ", serial='" + serial + '\'' +
                    ", hardwareVersion='" + hardwareVersion + '\'' +
                    ", softwareVersion='" + softwareVersion + '\'' +
                    ", bleName='" + bleName + '\'' +
                    ", btMacAddress='" + btMacAddress + '\'' +
                    ", btName='" + btName + '\'' +
                    '}';
        }
    }

    /**
     * Left and right battery levels, stored as given with no range checks.
     */
    public static class Battery {
        public int leftBattery;
        public int rightBattery;

        @Override
        public String toString() {
            return "Battery{" +
                    "leftBattery=" + leftBattery +
                    ", rightBattery=" + rightBattery +
                    '}';
        }
    }

}
