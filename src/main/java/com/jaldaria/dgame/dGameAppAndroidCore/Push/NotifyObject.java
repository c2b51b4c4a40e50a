/*
 * Holds one reminder's notification data and converts it to and from a form that fits in an Intent
 * extra. to and toBytes write the object with Java serialization, and to then maps each byte to
 * one ISO-8859-1 character. from reverses that mapping before reading the object back, which
 * round-trips exactly because ISO-8859-1 gives all 256 byte values distinct characters.
 */
package com.jaldaria.dgame.dGameAppAndroidCore.Push;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

// 定义一个自定义NotifyObject，用于发送通知时封装和保存通知对象
public class NotifyObject implements Serializable {
    /**
     * Also used as the notification ID when AlarmReceiver posts this object.
     */
    public Integer type;

    public String title, content;

    public String subText;
    public int icon;

    public Long firstTime;

    public String packageName;
    public String param;

    // 序列化&反序列化
    public static byte[] toBytes(NotifyObject notify) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bout);
        out.writeObject(notify);
        out.close();
        byte[] bytes = bout.toByteArray();
        bout.close();
        return bytes;
    }

    /**
     * A null text throws NullPointerException; text not produced by to fails with an IOException
     * or ClassCastException.
     */
    public static NotifyObject from(String text) throws IOException, ClassNotFoundException {
        ByteArrayInputStream bin = new ByteArrayInputStream(text.getBytes("ISO-8859-1"));
        ObjectInputStream in = new ObjectInputStream(bin);
        NotifyObject obj = (NotifyObject) in.readObject();
        in.close();
        bin.close();
        return obj;
    }

    public static String to(NotifyObject notify) throws IOException {
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bout);
        out.writeObject(notify);
        out.close();
        byte[] buf = bout.toByteArray();
        String text = new String(buf, "ISO-8859-1");
        bout.close();
        return text;
    }

}
