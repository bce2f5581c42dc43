package com.tools.sdk.queue;

import com.tools.base.cmd.base.BaseCmd;
import com.tools.util.ByteDataConvertUtil;
import com.tools.util.LogUtil;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Bounded double-ended queue of commands behind IProvider. addCmd puts a command at the front or
 * the back, and take waits up to two seconds and returns null if nothing arrives. The optional
 * callback is told about each add, each poll and each clear.
 */
public class DataProvider implements IProvider<BaseCmd> {
    public BlockingDeque<BaseCmd> queue;

    public int capacity;

    public final int defaultPollTimeout = 2;

    public DataProvider() {
        this(50);
    }


    /**
     * Sets the bound of the backing deque; the no-arg constructor uses 50.
     */
    public DataProvider(int capacity) {
        this.capacity = capacity;
        queue = new LinkedBlockingDeque<>(this.capacity);
    }

    public CallBack<BaseCmd> callBack;

    public LogUtil.Logger logger = LogUtil.Logger.forClass(DataProvider.class);

    @Override
    public void clearCmd() {
        logger.debug("清除所有指令");

        queue.clear();
        logger.debug("清除Queue");

        if (callBack != null) {
            callBack.onQueueCleared();
        }
    }

    /**
     * Blocks up to timeout seconds and returns null on timeout; the callback and the log see only
     * non-null commands.
     */
    public BaseCmd pollCmd(int timeout) throws InterruptedException {
        BaseCmd cmd = queue.poll(timeout, TimeUnit.SECONDS);
        if (callBack != null && cmd != null) {
            callBack.onCmdPolled(cmd);
        }

        if (cmd != null) {
            logger.debug("取出数据", ByteDataConvertUtil.bytesToHexWithSpaces(cmd.getData()));

        }
        return cmd;
    }

    @Override
    public BaseCmd take() throws InterruptedException {
        // Never blocks indefinitely: after two idle seconds it returns null, which DataSender
        // counts as an empty poll.
        return pollCmd(defaultPollTimeout);
    }

    @Override
    public boolean addCmd(BaseCmd cmd, boolean first) {
        if (cmd == null) {
            throw new NullPointerException("指令不可为空");

        }

        // Once 50 or more commands are waiting, every pending one is dropped, so the new command
        // lands in an empty queue; listeners hear onQueueCleared before the clear happens.
        if (queue.size() >= 50) {
            logger.debug("清除Queue");

            if (callBack != null) {
                callBack.onQueueCleared();
            }

            queue.clear();
        }

        if (first) {
            queue.addFirst(cmd);

        } else {
            queue.add(cmd);

        }

        if (callBack != null) {
            callBack.onCmdAdded(cmd);
        }
        // Only commands shorter than 20 bytes are hex-logged, which keeps large payloads out of
        // the log.
        if (cmd.getData().length < 20) {
            logger.debug("添加指令:" + ByteDataConvertUtil.bytesToHexWithSpaces(cmd.getData()));

        }

        // Returns true for every non-null command; a null one throws instead.
        return true;
    }
}
