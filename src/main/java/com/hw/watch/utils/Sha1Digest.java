/*
 * Hashes a string with SHA-1 and returns the digest as 40 lowercase hex characters.
 */
package com.hw.watch.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Digest {

    public static String getSHA(String info){
        MessageDigest sha1=null;
        byte[] digest=null;
        try {
            sha1 = MessageDigest.getInstance("SHA-1");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            sha1.update(info.getBytes());
            digest = sha1.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return byte2hex(digest);
    }

    private static String byte2hex(byte[] b) {
        String des="";
        String tmp=null;
        for(int i=0;i<b.length;i++) {
            // Masking with 0xFF stops sign extension, so byte -1 gives "ff", not "ffffffff";
            // one-digit values such as 0x0a get a leading zero and become "0a".
            tmp =(Integer.toHexString(b[i] & 0xFF));
            if(tmp.length()==1) {
                des+="0";
            }
            des+=tmp;
        }
        return des;
    }

}
