/*
 * Declares no members, so it adds nothing beyond TXGame.
 */
package project.benniaokuaifei;

import cn.zenvivik.TXGame;

public class MainGame extends TXGame {
	
}
