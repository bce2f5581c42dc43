/*
 * Maps reports the device sends on its own to listener callbacks. Music keys, incoming-call
 * control, find-phone and camera triggers become single-byte key codes on MusicEventListener or
 * KeyEventListener. Call control also raises common event 109 on CommonListener. The inherited
 * parse runs first, and unknown commands are only logged.
 */
package com.tools.parser.protocol.parser.common;

import com.tools.base.callback.BleCallBackManager;
import com.tools.base.callback.listener.CommonListener;
import com.tools.base.callback.listener.KeyEventListener;
import com.tools.base.callback.listener.MusicEventListener;
import com.tools.parser.protocol.parser.base.BaseEventParser;

public class DeviceReportEventParser extends BaseEventParser {
    @Override
    public void parse(byte command, byte[] data, final BleCallBackManager manager) {
        super.parse(command, data, manager);
        switch (command) {
            case (byte) 0x8c:
                byte musicKey = data[5];
                // Each music key value is a single bit, or 0xf0, and is mapped to its own key
                // code. Unlisted values, including combined bits such as 0x05, produce no
                // callback.
                switch (musicKey) {
                    case 0x01:
                        logDebug("播放或暂停");
                        manager.getListener(MusicEventListener.class).onKeyEvent((byte) 8);
                        break;
                    case 0x04:
                        logDebug("下一曲");
                        manager.getListener(MusicEventListener.class).onKeyEvent((byte) 7);
                        break;
                    case 0x08:
                        logDebug("上一曲");
                        manager.getListener(MusicEventListener.class).onKeyEvent((byte) 6);
                        break;
                    case 0x10:
                        logDebug("音量减");
                        manager.getListener(MusicEventListener.class).onKeyEvent((byte) 18);
                        break;
                    case 0x20:
                        logDebug("音量加");
                        manager.getListener(MusicEventListener.class).onKeyEvent((byte) 17);
                        break;
                    case (byte) 0xf0:
                        logDebug("进入音乐控制");
                        manager.getListener(MusicEventListener.class).onKeyEvent((byte) 5);
                        break;
                }
                break;
            case (byte) 0x8e:
                logDebug("来电控制");
                // Values 0 and 1 give key codes 9 and 16. Any other value skips the key event but
                // still fires event 109 below, with false.
                if (data[5] == 0x00) {
                    manager.getListener(KeyEventListener.class).onKeyEvent((byte) 9);
                } else if (data[5] == 0x01) {
                    manager.getListener(KeyEventListener.class).onKeyEvent((byte) 16);
                }
                manager.getListener(CommonListener.class).onCommonEvent(109, data[4], data[5] == 1);
                break;
            case (byte) 0x94:
                // Command 0x94 raises the same event 109 as call control, true only when data[5]
                // is 1, but fires no key event.
                manager.getListener(CommonListener.class).onCommonEvent(109, data[4], data[5] == 1);
                break;
            case (byte) 0x88:
                logDebug("找手机");
                // Find-phone start and end use the distinct key codes 3 and 19 and read no payload
                // bytes.
                manager.getListener(KeyEventListener.class).onKeyEvent((byte) 3);
                break;
            case (byte) 0x89:
                logDebug("结束找手机");
                manager.getListener(KeyEventListener.class).onKeyEvent((byte) 19);
                break;
            case (byte) 0x8a:
                logDebug("拍照");
                manager.getListener(KeyEventListener.class).onKeyEvent((byte) 4);
                break;
            default:
                logDebug("设备上报未解析的code编码" + command);
                break;
        }
    }
}
