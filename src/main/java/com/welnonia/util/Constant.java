/*
 * Holds share texts for two games, and three getters pick the set that matches gameType. With
 * gameType fixed at dxjj, each getter returns the dxjj value.
 */
package com.welnonia.util;

public class Constant {
	
	//游戏类型
	public static final int gameType = GameType.dxjj;
	//微信分享文案
	
	public static final String ddjjShareTitle = "兜兜棋牌竞技";
	public static final String ddjjShareDescription = "麻将|牛牛|捕鱼|斗地主|棋牌|游戏|最热游戏|最好玩|竞技|比赛|";
	public static final String ddjjShareUrl = "http://play.sample-one.example";

	
	public static final String dxjjShareTitle = "斗蟹棋牌竞技";
	public static final String dxjjShareDescription = "斗蟹竞技-最新最热门最刺激棋牌竞技游戏|斗牛|麻将|捕鱼|诈金花";
	public static final String dxjjShareUrl = "https://site.sample-two.example";

	//分享文本
	public static String getShareTitle(){
		String shareText = "";
		// A gameType matching neither case leaves the empty string.
		switch (gameType) {
			case GameType.ddjj:
				shareText = ddjjShareTitle;
				break;
			case GameType.dxjj:
				shareText = dxjjShareTitle;
				break;
		}
		return shareText;
	}
	/**
	 * Uses the same switch as the title getter, so changing gameType switches all three values
	 * together.
	 */
	public static String getShareDescription(){
		String shareText = "";
		switch (gameType) {
			case GameType.ddjj:
				shareText = ddjjShareDescription;
				break;
			case GameType.dxjj:
				shareText = dxjjShareDescription;
				break;
		}
		return shareText;
	}
	public static String getShareUrl(){
		String shareText = "";
		switch (gameType) {
			case GameType.ddjj:
				shareText = ddjjShareUrl;
				break;
			case GameType.dxjj:
				shareText = dxjjShareUrl;
				break;
		}
		return shareText;
	}
}
