/*
 * Orders system message entries newest first by comparing createTime with the arguments swapped;
 * both entries must be non-null.
 */
package com.dravino.bycx.fragment

import com.dravino.bycx.callback.PersonSystemMsgResp

class SystemMessageComparator : Comparator<PersonSystemMsgResp.Datas> {
    override fun compare(o1: PersonSystemMsgResp.Datas?, o2: PersonSystemMsgResp.Datas?): Int {
        return compareValues(o2!!.createTime, o1!!.createTime)
    }

}
