/*
 * Orders image-text messages newest first by swapping the arguments to compareValues on
 * createTime.
 */
package com.dravino.bycx.fragment

import com.dravino.bycx.callback.ImgTextMsgResp

class ImgTextMessageComparator : Comparator<ImgTextMsgResp> {
    override fun compare(o1: ImgTextMsgResp?, o2: ImgTextMsgResp?): Int {
        return compareValues(o2!!.createTime, o1!!.createTime)
    }

}
