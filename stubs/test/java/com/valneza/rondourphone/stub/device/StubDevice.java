package com.valneza.rondourphone.stub.device;

import static com.tools.util.ByteDataConvertUtil.bytesToIntBigEndian;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tools.sdk.bluetooth.connect.config.Config;
import com.tools.sdk.bluetooth.connect.config.UUIDConfig;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the Bluetooth hardware: a ZYCX smart charging case (with its headset behind it), a
 * ZYWL charging case or a ZYCX headset. It plays the remote side of Robolectric's Bluetooth
 * shadows: it advertises to LE scans (name from the catalogue, manufacturer data: company 0xFFFF,
 * protocol 0 ZYWL / 1 ZYCX), accepts the GATT connection with the UUIDConfig service, takes the
 * notification descriptor and the MTU, and answers every frame written to it (ZycxCodec,
 * ZywlCodec), keeping what it was set. Its classic (audio) side is found by the phone's discovery
 * and accepts pairing; a case is dual-mode, so its own address answers discovery and pairing too.
 * GATT callbacks reach the app later on the main looper, as the platform delivers them, not inside
 * the call that caused them.
 */
public class StubDevice {

    public enum Kind {
        ZYCX_CASE("RD C1", 1, 101, 201, "C1:00:00:00:AC:01", "C1:00:00:00:B7:01", UUIDConfig.vendorAConfig),
        ZYWL_CASE("RD W1", 0, 102, 202, "C1:00:00:00:AA:02", "C1:00:00:00:B7:02", UUIDConfig.nordicConfig),
        ZYCX_HEADSET("RD H1", 1, 103, 203, "C1:00:00:00:C0:03", "C1:00:00:00:B7:03", UUIDConfig.realtekConfig);

        public final String deviceName;
        public final int protocol;
        public final int productId;
        public final int projectId;
        public final String address;
        // the classic (audio) side, reported as the headset's BT address
        public final String classicAddress;
        final Config config;

        Kind(String deviceName, int protocol, int productId, int projectId, String address, String classicAddress, Config config) {
            this.deviceName = deviceName;
            this.protocol = protocol;
            this.productId = productId;
            this.projectId = projectId;
            this.address = address;
            this.classicAddress = classicAddress;
            this.config = config;
        }
    }

    /**
     * Device-initiated events, values as the ZYCX 0x89 report carries them: FIND_PHONE (1 start, 0
     * stop), MUSIC (0/1 play-pause, 2 next, 3 previous, 4 volume + level, 5 up, 6 down), CAMERA (1
     * enter, 0 leave), SHUTTER, CALL (1 answer, 0 reject), BATTERY (case level[, left, right]),
     * HEADSET_LINK (1 earbuds in contact with the case, 0 not), REQUEST (a 0x8A request: 0 music
     * state, 1 phone type).
     */
    public enum Event {
        FIND_PHONE, MUSIC, CAMERA, SHUTTER, CALL, BATTERY, HEADSET_LINK, REQUEST
    }

    /**
     * What the device holds. params: ZYCX case by QueryParam position, ZYWL by class << 8 | read
     * id (0xAA00 | action for 0xAA sets); headsetParams: by headset QueryParam position; controls:
     * by frame header << 8 | control id; pushed: what the phone told it in 0x0B frames, by type.
     * Set reachable to false to make it stop advertising and leave connects unanswered; put a
     * ZYCX request code in unanswered to have the device leave such requests unanswered; maxMtu
     * caps the MTU it grants.
     */
    public static class State {
        public volatile boolean reachable = true;
        public volatile boolean connected;
        public volatile boolean notifying;
        public volatile int mtu = 23;
        public volatile int maxMtu = 517;
        public int battery = 80;
        public int leftBattery = 90;
        public int rightBattery = 85;
        public boolean charging;
        public boolean headsetConnected = true;
        public boolean bound;
        public int findingEarbuds;
        public int badFrames;
        public final Map<Integer, byte[]> params = new HashMap<>();
        public final Map<Integer, byte[]> headsetParams = new HashMap<>();
        public final Map<Integer, byte[]> controls = new HashMap<>();
        public final Map<Integer, byte[]> pushed = new HashMap<>();
        public final Set<Integer> unanswered = ConcurrentHashMap.newKeySet();
    }

    public final Kind kind;
    public final String address;
    private final State state = new State();
    private final List<byte[]> received = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothDevice device;
    private final ZycxCodec zycx;
    private final ZywlCodec zywl;
    private final OtaReceiver ota = new OtaReceiver(this);
    private volatile Link link;
    private OutputStream spp;
    private boolean viaSpp;

    /**
     * Puts the device in range of the phone's adapter. Bluetooth on and the Bluetooth permissions
     * are the phone's business (ShadowBluetoothAdapter / the test).
     */
    public static StubDevice install(Context context, Kind kind) {
        return new StubDevice(((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter(), kind);
    }

    private StubDevice(BluetoothAdapter adapter, Kind kind) {
        this.kind = kind;
        this.address = kind.address;
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(kind.deviceName);
        shadow.setType(kind == Kind.ZYCX_HEADSET ? BluetoothDevice.DEVICE_TYPE_LE : BluetoothDevice.DEVICE_TYPE_DUAL);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
        ShadowBluetoothDevice classic = Shadow.extract(adapter.getRemoteDevice(kind.classicAddress));
        classic.setName(kind.deviceName);
        classic.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        // both sides accept the phone's pairing
        shadow.setCreatedBond(true);
        classic.setCreatedBond(true);
        zycx = new ZycxCodec(this, kind == Kind.ZYCX_CASE);
        zywl = new ZywlCodec(this);
        if (kind == Kind.ZYWL_CASE) {
            zywl.defaults();
        } else {
            zycx.defaults();
        }
        handler.post(advertiser);
    }

    public State state() {
        return state;
    }

    /**
     * The firmware-update side: files taken in, packets to damage.
     */
    public OtaReceiver ota() {
        return ota;
    }

    /**
     * Complete frames the device took in, in order (split frames and multi-packet writes joined).
     */
    public List<byte[]> received() {
        return Collections.unmodifiableList(received);
    }

    public synchronized void sendEvent(Event event, int... values) {
        if (event == Event.BATTERY && values.length > 0) {
            state.battery = values[0];
            if (values.length > 2) {
                state.leftBattery = values[1];
                state.rightBattery = values[2];
            }
        } else if (event == Event.HEADSET_LINK && values.length > 0) {
            state.headsetConnected = values[0] == 1;
        }
        send(kind == Kind.ZYWL_CASE ? zywl.event(event, values) : zycx.event(event, values));
    }

    /**
     * Drops the link as a device going out of range does; the app sees STATE_DISCONNECTED.
     */
    public void disconnect() {
        Link l = link;
        if (l != null && state.connected) {
            ((ShadowBluetoothGatt) Shadow.extract(l.gatt)).notifyDisconnection(address);
        }
    }

    /**
     * Answers on the RFCOMM socket Robolectric hands out (one socket shared by all devices, and
     * not reusable once the app closes it).
     */
    public void openSpp() throws IOException {
        ShadowBluetoothSocket socket = Shadow.extract(device.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        InputStream in = socket.getOutputStreamSink();
        spp = socket.getInputStreamFeeder();
        Thread reader = new Thread(() -> {
            ByteArrayOutputStream pending = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            try {
                while (true) {
                    int n = in.available();
                    if (n <= 0) {
                        Thread.sleep(5);
                        continue;
                    }
                    pending.write(buffer, 0, in.read(buffer, 0, Math.min(n, buffer.length)));
                    pending = takeFrames(pending);
                }
            } catch (IOException | InterruptedException e) {
                // socket gone
            }
        }, "stub-device-spp");
        reader.setDaemon(true);
        reader.start();
    }

    // ZYCX frames are cut by their length field (split parts: + 4); anything else goes as read
    private ByteArrayOutputStream takeFrames(ByteArrayOutputStream pending) {
        byte[] data = pending.toByteArray();
        int pos = 0;
        while (data.length - pos >= 4) {
            int head = data[pos] & 0xFF;
            int len = bytesToIntBigEndian(data, pos + 2, 2);
            int size = head != ZycxCodec.CASE && head != ZycxCodec.HEADSET ? data.length - pos
                    : (len & 0x7FFF) + ((len & 0x8000) != 0 ? 10 : 6);
            if (data.length - pos < size) {
                break;
            }
            receive(Arrays.copyOfRange(data, pos, pos + size), true);
            pos += size;
        }
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.write(data, pos, data.length - pos);
        return rest;
    }

    /**
     * Runs the main looper for millis of its clock, letting the app's sender thread (real time)
     * keep up: 10 ms of looper time per 2 ms of real time.
     */
    public static void pump(long millis) {
        ShadowLooper looper = Shadow.extract(Looper.getMainLooper());
        for (long done = 0; done < millis; done += 10) {
            looper.idleFor(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    synchronized void receive(byte[] packet, boolean overSpp) {
        viaSpp = overSpp;
        try {
            if (kind == Kind.ZYWL_CASE) {
                zywl.onPacket(packet);
            } else {
                zycx.onPacket(packet);
            }
        } finally {
            viaSpp = false;
        }
    }

    void record(byte[] frame) {
        received.add(frame);
    }

    /**
     * Sends a frame as notifications of at most MTU - 3 bytes, each delivered later on the main
     * looper; over the socket when the frame answers one that came that way.
     */
    void send(byte[] frame) {
        if (spp != null && (viaSpp || !state.connected)) {
            try {
                spp.write(frame);
            } catch (IOException e) {
                spp = null;
            }
            return;
        }
        Link l = link;
        int size = Math.max(20, state.mtu - 3);
        for (int i = 0; l != null && i < frame.length; i += size) {
            byte[] chunk = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + size));
            handler.post(() -> {
                ShadowBluetoothGatt gatt = Shadow.extract(l.gatt);
                if (link == l && state.connected && state.notifying && !gatt.isClosed()) {
                    l.notify.setValue(chunk);
                    l.app.onCharacteristicChanged(l.gatt, l.notify, chunk);
                }
            });
        }
    }

    /**
     * Powered off: the link drops after the frames already queued and connects go unanswered
     * until state().reachable is set again.
     */
    void shutDown() {
        handler.post(() -> {
            disconnect();
            state.reachable = false;
        });
    }

    // MAC octets in address order, or reversed (the headset sends them low byte first)
    static byte[] macBytes(String address, boolean reversed) {
        String[] parts = address.split(":");
        byte[] mac = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            mac[reversed ? parts.length - 1 - i : i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return mac;
    }

    private final Runnable advertiser = new Runnable() {
        @Override
        public void run() {
            Link l = link;
            if (l != null && ((ShadowBluetoothGatt) Shadow.extract(l.gatt)).isClosed()) {
                // closed by the app without a disconnect
                state.connected = false;
                state.notifying = false;
            }
            if (state.reachable && !state.connected) {
                advertise();
            }
            pairing();
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * One advertisement to every LE scan running (legacy and BluetoothLeScanner; an empty filter
     * list lets everything through, as on the platform).
     */
    private void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return;
        }
        byte[] name = kind.deviceName.getBytes(StandardCharsets.UTF_8);
        byte[] record = ZywlCodec.concat(ZywlCodec.concat(ZycxCodec.bytes(2, 0x01, 0x06, name.length + 1, 0x09), name),
                ZycxCodec.bytes(4, 0xFF, 0xFF, 0xFF, kind.protocol));
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowAdapter.getLeScanCallbacks())) {
            callback.onLeScan(device, -60, record);
        }
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), -60, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner shadowScanner = Shadow.extract(scanner);
        for (ShadowBluetoothLeScanner.ScanParams scan : new ArrayList<>(shadowScanner.getActiveScans())) {
            boolean match = scan.scanFilters() == null || scan.scanFilters().isEmpty();
            for (ScanFilter filter : scan.scanFilters() == null ? Collections.<ScanFilter>emptyList() : scan.scanFilters()) {
                match |= filter.matches(result);
            }
            if (match && scan.scanCallback() != null) {
                scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /**
     * The classic side is found while the phone discovers; a bond the phone made or removed (on
     * either side) is listed in, or dropped from, the adapter's bonded devices and broadcast, as
     * the platform does.
     */
    private void pairing() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice classic = adapter.getRemoteDevice(kind.classicAddress);
        Context context = RuntimeEnvironment.getApplication();
        if (adapter.isEnabled() && adapter.isDiscovering() && state.reachable) {
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) {
                context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            }
        }
        for (BluetoothDevice side : new BluetoothDevice[]{device, classic}) {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices() == null ? new HashSet<>() : new HashSet<>(adapter.getBondedDevices());
            boolean isBonded = side.getBondState() == BluetoothDevice.BOND_BONDED;
            if (isBonded == bonded.contains(side)) {
                continue;
            }
            if (isBonded) {
                bonded.add(side);
            } else {
                bonded.remove(side);
                // ready to be paired again
                ((ShadowBluetoothDevice) Shadow.extract(side)).setCreatedBond(true);
            }
            ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setBondedDevices(bonded);
            context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, side)
                    .putExtra(BluetoothDevice.EXTRA_BOND_STATE, side.getBondState())
                    .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, isBonded ? BluetoothDevice.BOND_BONDING : BluetoothDevice.BOND_BONDED));
        }
    }

    /**
     * The app called connectGatt: offer the service and accept the connection.
     */
    private void onNewGatt(BluetoothGatt gatt) {
        Config config = kind.config;
        BluetoothGattService service = new BluetoothGattService(config.serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(config.writeUuid,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(config.notifyUuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUIDConfig.descriptorUuid,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        Link l = new Link(gatt, shadow.getGattCallback(), notify);
        shadow.setGattCallback(l);
        link = l;
        handler.post(() -> {
            if (link == l && state.reachable) {
                shadow.notifyConnection(address);
            }
        });
    }

    /**
     * Sits between the gatt shadow and the app's callback: sees what the app does to the device
     * and hands each callback on later.
     */
    private final class Link extends BluetoothGattCallback {
        final BluetoothGatt gatt;
        final BluetoothGattCallback app;
        final BluetoothGattCharacteristic notify;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            state.connected = newState == BluetoothProfile.STATE_CONNECTED;
            if (!state.connected) {
                state.notifying = false;
                state.mtu = 23;
            }
            handler.post(() -> app.onConnectionStateChange(g, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            state.notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            handler.post(() -> app.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            int granted = Math.min(mtu, state.maxMtu);
            state.mtu = granted;
            handler.post(() -> app.onMtuChanged(g, granted, status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            handler.post(() -> app.onCharacteristicWrite(g, characteristic, status));
            receive(value, false);
        }
    }
}
