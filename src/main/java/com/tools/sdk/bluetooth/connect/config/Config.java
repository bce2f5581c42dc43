/*
 * Groups the service, write and notify UUIDs that describe one device family's GATT layout. They
 * are set through the nested Builder, whose setters chain, and build copies the three values into
 * a new Config. A setter left uncalled leaves that UUID null.
 */
package com.tools.sdk.bluetooth.connect.config;

import java.util.UUID;

public class Config {
    public UUID serviceUuid;
    public UUID writeUuid;
    public UUID notifyUuid;

    private Config(Builder builder) {
        this.serviceUuid = builder.serviceUuid;
        this.writeUuid = builder.writeUuid;
        this.notifyUuid = builder.notifyUuid;
    }

    public UUID getNotifyUuid() {
        return notifyUuid;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public UUID getWriteUuid() {
        return writeUuid;
    }


    public static final class Builder {
        public UUID serviceUuid;
        public UUID writeUuid;
        public UUID notifyUuid;

        public Builder setServiceUuid(UUID serviceUuid) {
            this.serviceUuid = serviceUuid;
            return this;
        }

        public Builder setNotifyUuid(UUID notifyUuid) {
            this.notifyUuid = notifyUuid;
            return this;
        }

        public Builder setWriteUuid(UUID writeUuid) {
            this.writeUuid = writeUuid;
            return this;
        }

        /**
         * Each call makes a new Config, so later setter calls on the same Builder leave configs
         * already built unchanged.
         */
        public Config build() {
            return new Config(this);
        }
    }
}
