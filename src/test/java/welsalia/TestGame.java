package welsalia;

import java.nio.file.Path;

import net.minecraft.client.main.Main;

/**
 * Starts the stand-in game once for all tests, with its game folder under target/.
 */
public class TestGame
{
    private static boolean started;

    public static synchronized void start() throws Exception
    {
        if (!started)
        {
            Main.boot(Path.of("target/game"));
            started = true;
        }
    }
}
