/*
 * Static state shared by the sending runnables: a one-thread executor that runs them in submission
 * order, a shared chunk vector, and the lock object their constructors hold while filling and
 * copying that vector.
 */
package com.example.btblelib.threads;

import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * sending pool 
 * */

public class ThreadPools {



    /**
     * One worker, so submitted runnables send their frames one after another, never interleaved.
     */
    private static ExecutorService fixedThreadPool = Executors.newFixedThreadPool(1);
    
    public static Vector<byte[]> mVector=new Vector<byte[]>();
    
    /**
     * Constructors hold this lock while staging their chunks, so two constructors cannot mix
     * chunks in mVector.
     */
    public static Object mObject=new Object();
    
    
    
	public static void excute(final Runnable run){
	 
    	fixedThreadPool.execute(run);
    	
    }
    
	public static Vector<byte[]> getThreadPoolMessage(){
		return mVector;
	}

    public static Object getObject(){
    	return mObject;
    }
    
    public static ExecutorService getFixedThreadPool(){
    	return fixedThreadPool;
    }

}
