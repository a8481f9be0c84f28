/*
 * Callback that receives the position of a clicked item.
 */
package com.hw.watch.utils;

public interface OnAlbumItemClickListener {

     void doItemClick(int position);

}
