/*
 * Encodes a string as UTF-8, cuts the bytes into 17-byte chunks and sends each as a 20-byte frame.
 * Each frame is tagged with 's', a chunk index and the low byte of type, and an end frame follows.
 * The constructor stages the chunks in the shared vector under the shared lock and copies them
 * into mChunks; run() sends that copy on the single sending worker.
 */
package com.example.btblelib.threads;

import com.example.btblelib.BTBleManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class PacketDataRunnable implements Runnable {
	private byte[] mContentBytes;

	private int total;
	// This runnable's own chunks, copied from the shared list when it is made (the caller clears that list first).
	private List<byte[]> mChunks;
	private int type;
	public PacketDataRunnable(String content, int type) {

		try {
			synchronized (ThreadPools.getObject()) {
				this.type=type;
				// Chunking counts bytes, not characters, so a multi-byte character such as 'é' (2
				// bytes in UTF-8) can be split across two frames.
				mContentBytes = content.getBytes("utf-8");
				int chunkSize = 17;
				int fullChunks = mContentBytes.length / chunkSize;
				int remainder = mContentBytes.length % chunkSize;
				if (remainder == 0) {
					total = fullChunks;
				} else {
					total = fullChunks + 1;
				}
				for (int i = 0; i < total; i++) {
					if (i == total - 1) {
						if (remainder == 0) {
							byte[] data = new byte[chunkSize];
							System.arraycopy(mContentBytes, i * chunkSize, data, 0,
									data.length);
							ThreadPools.getThreadPoolMessage().add(data);
						} else {
							byte[] data = new byte[remainder];
							System.arraycopy(mContentBytes, i * chunkSize, data, 0,
									data.length);
							ThreadPools.getThreadPoolMessage().add(data);
						}
					} else {
						byte[] data = new byte[chunkSize];
						System.arraycopy(mContentBytes, i * chunkSize, data, 0,
								data.length);
						ThreadPools.getThreadPoolMessage().add(data);
					}
				}
				mChunks = new ArrayList<>(ThreadPools.getThreadPoolMessage());
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();

		}
	}

	@Override
	public void run() {
		try {

			for (int i = 0; i < mChunks.size(); i++) {
				byte[] data = new byte[20];
				data[0] = (byte) 's';
				// Only the low 8 bits of i are kept; the low byte of type is repeated in every
				// frame, including the end frame.
				data[1] = (byte) (i & 0xff);
				data[2] = (byte) (type & 0xff);
				System.arraycopy(mChunks.get(i), 0, data, 3, mChunks.get(i).length);
				BTBleManager.getInstance().sendData2Device(data);
				Thread.sleep(50);

			}

			
		    byte[] data=new byte[20];
		    data[0]=(byte) 's';
		    // The end frame has 0xFF in the index slot and a zeroed payload. No handler is
		    // involved, so the caller gets no progress or completion message.
		    data[1]=(byte) 0xFF;
		    data[2]=(byte) (type & 0xff);
			BTBleManager.getInstance().sendData2Device(data);

			

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

}
