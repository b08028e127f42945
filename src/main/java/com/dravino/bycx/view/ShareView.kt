/*
 * Share panel with WeChat friend, WeChat Moments and QQ entries. setData initialises ShareSDK,
 * saves the app logo as an image file, then builds one ShareParamsBuilder per target and binds it
 * to that entry's click handler. The two WeChat entries first check that WeChat is installed and
 * show a toast if it is not; the QQ entry shares directly. Until setData runs, no entry has a
 * click handler, and the icon setters only swap images.
 */
package com.dravino.bycx.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.dravino.bycx.R
import com.dravino.bycx.app.MyApplication
import com.dravino.bycx.utils.AppInstallUtils
import com.dravino.bycx.utils.ImageUtils
import com.dravino.bycx.utils.ShareParamsBuilder
import com.dravino.bycx.utils.ToastUtils
import java.io.File
import java.util.HashMap

/**
 * Detail:分享菜单
 */

class ShareView : FrameLayout {

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Logo file written by setData and read by all three share builders; it must be set before
     * they are built.
     */
    private var shareImageFile: File? = null

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        LayoutInflater.from(context).inflate(R.layout.view_share, this)
    }

    /**
     * 封装findViewById方法
     * @param id
     * @return
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * 设置分享数据以及分享事件
     * @param url           分享的链接
     * @param title         分享的标题
     * @param content       分享的内容
     */
    fun setData(url: String, title: String, content: String) {
        // Runs before any ShareParamsBuilder is built so the SDK is ready when a share fires.
        ShareSDK.initSDK(context)

        // The logo is decoded from the application's resources and written to a file, because each
        // builder takes an image path, not a bitmap.
        val bitmap = BitmapFactory.decodeResource(MyApplication.getInstance().resources, R.mipmap.logo)
        // The order matters: the builders below read shareImageFile when they are built. If saving
        // returns null, each builder gets an empty image path.
        shareImageFile = ImageUtils.saveBitmapToFile(File.separator + "/logo.jpg",
                File.separator + "baogny/img", bitmap)

        //微信好友
        shareToWechatFriend(context, url, title, content)
        //微信朋友圈
        shareToWechatMoments(context, url, title)
        //QQ好友
        shareToQQ(context, url, title, content)
    }

    /**
     * 分享到微信朋友圈
     * @param context   上下文
     * @param url       分享的链接
     * @param title     分享的标题
     */
    private fun shareToWechatMoments(context: Context, url: String, title: String) {

        // The Moments builder sets a title but no text, while the friend builder below also sets
        // the content.
        val shareParams = ShareParamsBuilder(context, WechatMoments.NAME)
                .setShareType(4)
                .setTitle(title)
                .setUrl(url)
                .setImagePath(shareImageFile?.absolutePath ?: "")

        (getCachedView(R.id.llytShareTimeLine) as LinearLayout).setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                // Installation is checked on each tap, not when the handler is set up.
                if (!AppInstallUtils.isWeChatInstalled(context)) {
                    ToastUtils.showToast(context, "请安装微信客户端或升级到最新版本")
                } else {
                    shareParams.share()
                }
            }
        })
    }

    /**
     * 分享到微信好友
     * @param context   上下文
     * @param url       分享的链接
     * @param content   分享的内容
     * @param title     分享的标题
     */
    private fun shareToWechatFriend(context: Context, url: String, title: String, content: String) {

        val shareParams = ShareParamsBuilder(context, Wechat.NAME)
                .setShareType(4)
                .setTitle(title)
                .setText(content)
                .setUrl(url)
                .setImagePath(shareImageFile?.absolutePath ?: "")

        (getCachedView(R.id.llytShareFriend) as LinearLayout).setOnClickListener(object: OnClickListener {
            override fun onClick(v: View?) {
                if (!AppInstallUtils.isWeChatInstalled(context)) {
                    ToastUtils.showToast(context, "请安装微信客户端或升级到最新版本")
                } else {
                    shareParams.share()
                }
            }
        })
    }

    /**
     * 分享到QQ好友
     * @param context   上下文
     * @param url       分享的链接
     * @param content   分享的内容
     * @param title     分享的标题
     */
    private fun shareToQQ(context: Context, url: String, title: String, content: String) {
        // QQ takes the link through setTitleUrl and sets no share type, unlike the WeChat
        // builders.
        val shareParams = ShareParamsBuilder(context, QQ.NAME)
                .setTitle(title)
                .setTitleUrl(url)
                .setText(content)
                .setImagePath(shareImageFile?.absolutePath ?: "")

        (getCachedView(R.id.llytShareQQ) as LinearLayout).setOnClickListener(ShareQQClickListener(shareParams))
    }

    /**
     * The three icon setters only change the image shown and leave the share handlers as they are.
     */
    fun setWeixinFriendIcon(resId: Int) {
        (getCachedView(R.id.ivWeixinFriend) as ImageView).setImageResource(resId)
    }

    fun setWeixinTimeLineIcon(resId: Int) {
        (getCachedView(R.id.ivWeixinTimeLine) as ImageView).setImageResource(resId)
    }

    fun setQQFriendIcon(resId: Int) {
        (getCachedView(R.id.ivQQFriend) as ImageView).setImageResource(resId)
    }

}
