/*
 * Splits a byte payload into 17-byte chunks and sends each one to the device through BTBleManager
 * as a 20-byte frame, then an end frame, reporting progress to the handler. The constructor does
 * the chunking under the shared lock: it stages chunks in the shared vector, then copies them into
 * mChunks. run() works on the single sending worker and reads only that copy.
 */
package com.example.btblelib.threads;

import android.os.Handler;

import com.example.btblelib.BTBleManager;

import java.util.ArrayList;
import java.util.List;

public class OtaUpdateRunnable implements Runnable {
	private Handler handler;

	private int total;
	// This runnable's own chunks, copied from the shared list when it is made (the caller clears that list first).
	private List<byte[]> mChunks;
	public OtaUpdateRunnable(byte[] content, Handler handler) {
		this.handler=handler;

		try {
			synchronized (ThreadPools.getObject()) {
				int chunkSize = 17;
				int fullChunks = content.length / chunkSize;
				int remainder = content.length % chunkSize;
				// A partial last chunk adds one frame. For example, 40 bytes gives 2 full chunks
				// with remainder 6, so total is 3 and the chunks are 17, 17 and 6 bytes.
				if (remainder == 0) {
					total = fullChunks;
				} else {
					total = fullChunks + 1;
				}
				for (int i = 0; i < total; i++) {
					if (i == total - 1) {
						if (remainder == 0) {
							byte[] data = new byte[chunkSize];
							System.arraycopy(content, i * chunkSize, data, 0,
									data.length);
							ThreadPools.getThreadPoolMessage().add(data);
						} else {
							byte[] data = new byte[remainder];
							System.arraycopy(content, i * chunkSize, data, 0,
									data.length);
							ThreadPools.getThreadPoolMessage().add(data);
						}
					} else {
						byte[] data = new byte[chunkSize];
						System.arraycopy(content, i * chunkSize, data, 0,
								data.length);
						ThreadPools.getThreadPoolMessage().add(data);
					}
				}
				mChunks = new ArrayList<>(ThreadPools.getThreadPoolMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		try {

			for (int i = 0; i < mChunks.size(); i++) {
				// Each frame is a fresh zeroed array, so a short last chunk leaves the frame's
				// tail as zero bytes; 3 header bytes plus at most 17 payload bytes fill the 20.
				byte[] data = new byte[20];
				data[0] = (byte) 0xAA;
				data[1] = (byte) 0xC0;
				// One byte of chunk index, counting 0..254 and then from 0 again: 0xFF marks the end frame.
				data[2] = (byte) (i % 255);
				System.arraycopy(mChunks.get(i), 0, data, 3, mChunks.get(i).length);
				BTBleManager.getInstance().sendData2Device(data);
				// Message 1001 carries the number of frames sent so far in arg1 and the chunk
				// total in arg2; the 50 ms sleep after it paces the frames.
				handler.obtainMessage(1001, i + 1, total).sendToTarget();
				Thread.sleep(50);

			}

			
		    byte[] data=new byte[20];
		    data[0]=(byte) 0xAA;
		    data[1]=(byte) 0xC0;
		    data[2]=(byte) 0xFF;
			BTBleManager.getInstance().sendData2Device(data);

			

		} catch (Exception e) {
			e.printStackTrace();

		}

		// This sits outside the try, so 1002 reaches the handler 300 ms later even when sending
		// throws.
		handler.sendEmptyMessageDelayed(1002, 300);

	}
}
