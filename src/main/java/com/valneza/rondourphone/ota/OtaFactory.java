/*
 * Builds the OTA upgrader for the current Bluetooth connection. The isZywl check on BtManager is
 * tried first and gives the parser library's OtaUpdate. The isZycx check gives this package's zycx
 * OtaUpdate. Any other case gets an inert upgrader.
 */
package com.valneza.rondourphone.ota;

import com.valneza.rondourphone.sdk.BtManager;
import com.tools.base.bean.OtaBean;
import com.tools.parser.protocol.parser.ota.IOta;
import com.tools.parser.protocol.parser.ota.OtaUpdate;
import com.tools.parser.protocol.parser.ota.OtaUpdateCallBack;

public class OtaFactory {

    public static IOta build() {
        if (BtManager.getInstance().isZywl()) {

            return new OtaUpdate(BtManager.getInstance().currentConnection());

        } else if (BtManager.getInstance().isZycx()) {

            return new com.valneza.rondourphone.ota.zycx.OtaUpdate(
                    BtManager.getInstance().currentConnection()
            );

        }
        // Neither check matched, so an inert upgrader is returned. isUpgrading reports false, the
        // other methods do nothing, and build never returns null.
        return new IOta() {

            @Override
            public void startOtaUpgrade(OtaBean otaBean) {

            }

            @Override
            public void stopOtaUpgrade() {

            }

            @Override
            public boolean isUpgrading() {
                return false;
            }

            @Override
            public void resume() {

            }

            @Override
            public void setOtaUpdateCallBack(OtaUpdateCallBack callBack) {

            }
        };
    }
}
