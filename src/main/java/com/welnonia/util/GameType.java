package com.welnonia.util;

/**
 * 不同的游戏值
 *
 */
public class GameType {
	// 兜兜棋牌竞技
	public static final int ddjj = 1;

	// 斗蟹棋牌竞技
	public static final int dxjj = 2;

}
