// Stand-in for ChatKit's message model interface (IMessage) under the obfuscated name
// com.stfalcon.chatkit.a.a.a_2, written from the app's MessageModel.
package com.stfalcon.chatkit.a.a;

import java.util.Date;

public interface a_2 {

    /** getId */
    String a();

    /** getText */
    String b();

    /** getUser */
    b_2 c();

    /** getCreatedAt */
    Date d();
}
