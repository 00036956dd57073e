/*
 * Runs on the UI thread after a successful Youku login. It reads the session from the Bean, which
 * must be a YKGameUser or the cast throws, and passes the session to verifyLogin.
 */
package cn.draritro.commonsdk.channel;

import com.youku.gamesdk.data.Bean;
import com.youku.gamesdk.data.YKGameUser;

class YoukuLoginRunnable
    implements Runnable
{

    final Bean bean;
    final YoukuLoginCallback callback;

    YoukuLoginRunnable(YoukuLoginCallback youkulogincallback, Bean bean1)
    {
        callback = youkulogincallback;
        bean = bean1;
    }

    @Override
    public void run()
    {
        String s = ((YKGameUser)bean).getSession();
        ((YKGameUser)bean).getUserName();
        callback.adapter.verifyLogin(s);
    }
}
