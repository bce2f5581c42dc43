/*
 * Returns the notification-forwarding setup stored by SpManager, filling any empty list with
 * defaults. The default push list is a fixed core of twelve apps. Eighteen more entries are added
 * when the connected device family reports expanded message support. The list always ends with a
 * disabled catch-all entry. The result depends on BtManager's device type and on that family's
 * functionList at the time of the call. It also depends on the stored lists being empty at that
 * time.
 */
package com.valneza.rondourphone.pkgpush;

import com.valneza.rondourphone.manager.handler.ZywlDataHandler;
import com.valneza.rondourphone.manager.handler.g9.cang.DataConvert;
import com.valneza.rondourphone.manager.handler.g9.cang.ZycxDelegate;
import com.valneza.rondourphone.sdk.BtManager;
import com.valneza.rondourphone.sp.SpManager;
import com.tools.base.bean.FunctionList;

import java.util.ArrayList;
import java.util.List;

public class PackagePushManager {
    public static PackagePush getAppPush(){
        // Same as getAppPush(true), so an empty otherItems list is always replaced.
        return getAppPush(true);
    }

    public static PackagePush getAppPush(boolean enableDefaultLazy){
        PackagePush push = SpManager.getAppPush();
        // With enableDefaultLazy false an empty otherItems list is kept as it is. With true it is
        // swapped for the default list, which is currently also empty.
        if(push.getOtherItems().isEmpty() && enableDefaultLazy) push.setOtherItems(getDefaultOthersItems());
        // Push items are defaulted whatever the flag, so callers never get an empty push list
        // back.
        if(push.getPushItems().isEmpty()) push.setPushItems(getDefaultPushItems());
        return push;
    }


    private static List<PackagePush.Item> getDefaultOthersItems(){
        List<PackagePush.Item> items = new ArrayList<>();
        return items;
    }

    private static List<PackagePush.Item> getDefaultPushItems(){
        List<PackagePush.Item> items = new ArrayList<>();
        // The first argument is every package that maps to this entry. Here two packages share one
        // entry.
        items.add(new PackagePush.Item(new String[]{"com.tencent.mm", "com.tencent.mmin"}, "微信"));
        items.add(new PackagePush.Item(new String[]{"com.tencent.tim", "com.tencent.mobileqq"}, "QQ"));
        items.add(new PackagePush.Item(new String[]{"com.facebook.katana", "com.facebook.orca"}, "FaceBook"));
        items.add(new PackagePush.Item(new String[]{"com.twitter.android"}, "X"));
        items.add(new PackagePush.Item(new String[]{"com.whatsapp"}, "WhatsAPP"));
        items.add(new PackagePush.Item(new String[]{"com.instagram.android"}, "Instagerm"));
        items.add(new PackagePush.Item(new String[]{"com.skype.raider"}, "Skype"));
        items.add(new PackagePush.Item(new String[]{"com.kakao.talk"}, "Kakaotalk"));
        items.add(new PackagePush.Item(new String[]{"jp.naver.line.android"}, "Line"));
        items.add(new PackagePush.Item(new String[]{"com.linkedin.android"}, "LinekedIn"));
        // "com.facebook.orca" also appears in the FaceBook entry above, so that package is matched
        // by two entries.
        items.add(new PackagePush.Item(new String[]{"com.facebook.orca"}, "Messenger"));
        items.add(new PackagePush.Item(new String[]{"com.snapchat.android"}, "Snapchat"));
        // The extended entries depend on the device family. Zywl is checked first, so Zycx is only
        // considered when isZywl() is false.
        if(BtManager.getInstance().isZywl()){
            FunctionList functionList = ZywlDataHandler.INSTANCE.functionList;
            // A null functionList gives only the core list. This can happen before the device has
            // reported its capabilities.
            if(functionList != null && functionList.isSupportMessageExpand()){
                items.add(new PackagePush.Item(new String[]{"com.eg.android.AlipayGphone"}, "支付宝"));
                items.add(new PackagePush.Item(new String[]{"com.taobao.taobao"}, "淘宝"));
                items.add(new PackagePush.Item(new String[]{"com.ss.android.ugc.aweme"}, "抖音"));
                items.add(new PackagePush.Item(new String[]{"com.alibaba.android.rimet"}, "钉钉"));
                items.add(new PackagePush.Item(new String[]{"com.jingdong.app.mall"}, "京东"));
                items.add(new PackagePush.Item(new String[]{"com.google.android.gm"}, "Gmail"));
                items.add(new PackagePush.Item(new String[]{"com.viber.voip"}, "Viber"));
                items.add(new PackagePush.Item(new String[]{"com.google.android.youtube"}, "youtube"));
                items.add(new PackagePush.Item(new String[]{"org.telegram.messenger.web"}, "Telegram"));
                items.add(new PackagePush.Item(new String[]{"com.google.android.talk"}, "Hangouts"));
                items.add(new PackagePush.Item(new String[]{"com.vkontakte.android"}, "Vkontakte"));
                items.add(new PackagePush.Item(new String[]{"com.flickr.android"}, "Flicker"));
                items.add(new PackagePush.Item(new String[]{"com.tumblr"}, "Tumblr"));
                items.add(new PackagePush.Item(new String[]{"com.pinterest"}, "Pinterest"));
                items.add(new PackagePush.Item(new String[]{"com.truecaller"}, "Truecaller"));
                items.add(new PackagePush.Item(new String[]{"net.one97.paytm"}, "Paytm"));
                items.add(new PackagePush.Item(new String[]{"com.zing.zalo"}, "Zalo"));
                items.add(new PackagePush.Item(new String[]{"com.microsoft.teams"}, "Micrsoftteams"));

            }
        }else if(BtManager.getInstance().isZycx()){
            DataConvert.FunctionList functionList = ZycxDelegate.INSTANCE.functionList;
            // Zycx devices have no explicit flag, so support is judged by count. With 14 message
            // types no extras are added, and with 15 the same 18 extras as the Zywl branch are
            // added in the same order.
            if(functionList != null && functionList.getMessageEnums().size() > 14){
                items.add(new PackagePush.Item(new String[]{"com.eg.android.AlipayGphone"}, "支付宝"));
                items.add(new PackagePush.Item(new String[]{"com.taobao.taobao"}, "淘宝"));
                items.add(new PackagePush.Item(new String[]{"com.ss.android.ugc.aweme"}, "抖音"));
                items.add(new PackagePush.Item(new String[]{"com.alibaba.android.rimet"}, "钉钉"));
                items.add(new PackagePush.Item(new String[]{"com.jingdong.app.mall"}, "京东"));
                items.add(new PackagePush.Item(new String[]{"com.google.android.gm"}, "Gmail"));
                items.add(new PackagePush.Item(new String[]{"com.viber.voip"}, "Viber"));
                items.add(new PackagePush.Item(new String[]{"com.google.android.youtube"}, "youtube"));
                items.add(new PackagePush.Item(new String[]{"org.telegram.messenger.web"}, "Telegram"));
                items.add(new PackagePush.Item(new String[]{"com.google.android.talk"}, "Hangouts"));
                items.add(new PackagePush.Item(new String[]{"com.vkontakte.android"}, "Vkontakte"));
                items.add(new PackagePush.Item(new String[]{"com.flickr.android"}, "Flicker"));
                items.add(new PackagePush.Item(new String[]{"com.tumblr"}, "Tumblr"));
                items.add(new PackagePush.Item(new String[]{"com.pinterest"}, "Pinterest"));
                items.add(new PackagePush.Item(new String[]{"com.truecaller"}, "Truecaller"));
                items.add(new PackagePush.Item(new String[]{"net.one97.paytm"}, "Paytm"));
                items.add(new PackagePush.Item(new String[]{"com.zing.zalo"}, "Zalo"));
                items.add(new PackagePush.Item(new String[]{"com.microsoft.teams"}, "Micrsoftteams"));

            }
        }
        // The catch-all entry has no packages and starts disabled. It is always added last, so a
        // default list has either 13 or 31 entries.
        items.add(new PackagePush.Item(new String[]{}, "其他消息", false));
        return items;
    }
}
