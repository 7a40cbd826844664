// Stand-in for the app's messaging screen (a service not rebuilt here): like the sign-in stand-in, it
// shows the type and the product id it was opened with.
package com.belrito.base.activity.chat;

import com.belrito.base.activity.CommonLoginActivity;

public class MessageScreenActivity extends CommonLoginActivity {
}
