/*
 * Reassembles one command frame that arrives split across several byte chunks. handleByte stays
 * idle until a chunk starts with cmdId, reads that chunk's length field to fix the expected total
 * size, and then appends later chunks until their combined size is exactly that total. The joined
 * bytes go to the callback, and the buffer resets. A chunk that would overshoot the total discards
 * the partial frame instead.
 */
package com.valneza.rondourphone.manager.handler.g9.buffer;

import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BufferLowSize {


    private boolean isStart;
    private boolean isEnded;
    private int maxDataLength;
    private DataValues dataValues =new DataValues();
    private Callback callback;
    private int cmdId;
    public BufferLowSize(int cmdId){
        this.cmdId = cmdId;
    }
    public void handleByte(byte[] data){
        if (!isStart){
            // While idle, only a chunk whose first byte equals cmdId starts buffering; any other
            // chunk is dropped.
            if ((ByteDataConvertUtil.bytesToIntBigEndian(data,0,1)&0xff)==cmdId){
                isStart = true;
            }else {
                return;
            }
        }
        if (maxDataLength==0){
            // length field at offset 2; the full frame is 6 bytes longer than it
            int dataLen = ByteDataConvertUtil.bytesToIntBigEndian(data, 2 , 2);
            // A frame already complete in this chunk (length field equals chunk size minus 6) or
            // with zero length is not buffered, and the handler returns to idle.
            if (dataLen!=data.length-6&&dataLen!=0){
                // Example: a length field of 20 expects 26 bytes, so a first chunk of 20 bytes and
                // a next chunk of 6 complete the frame.
                maxDataLength = dataLen+6;
                dataValues.addData(data);
            }else {
                isStart = false;
                return;
            }
        }else {
            if (dataValues.getDataLength()+data.length ==maxDataLength){
                dataValues.addData(data);
                byte[] src = new byte[dataValues.getDataLength()];
                for (int i=0;i<dataValues.getDataLength();i++){
                    src[i] = dataValues.getValues().get(i);
                }
                LogUtil.debug("多包缓冲处理:",ByteDataConvertUtil.bytesToHexWithSpaces(src));
                // setCallback must have been called before a frame completes.
                callback.handCmd(src);
                release();
                isEnded = true;

            }else if (dataValues.getDataLength()+data.length < maxDataLength ){
                dataValues.addData(data);
            }else {
                // The overflowing chunk is not kept, and the partial frame is discarded.
                release();
            }
        }
    }
    /**
     * Resets to idle, so the next frame must again begin with a cmdId chunk.
     */
    public void release(){
        dataValues.values.clear();
        maxDataLength = 0;
        isStart = false;
        isEnded = true;
    }

    public static class DataValues{
        List<Byte> values = new ArrayList<>();
        public void addData(byte[] data){
            for (byte b:data){
                values.add(b);
            }
        }
        public int getDataLength(){
            return values.size();
        }

        public List<Byte> getValues() {
            return values;
        }
    }
    public interface Callback{
        void handCmd(byte[] data);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
