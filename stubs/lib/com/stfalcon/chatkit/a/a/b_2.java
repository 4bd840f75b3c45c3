// Stand-in for ChatKit's user model interface (IUser) under the obfuscated name
// com.stfalcon.chatkit.a.a.b_2, written from the app's Sender.
package com.stfalcon.chatkit.a.a;

public interface b_2 {

    /** getId */
    String a();

    /** getName */
    String b();
}
