/*
 * Integer codes read from the "type" field of the JSON given to
 * UnityPlayerActivity.CallSDKSendData, where only create-role (2), enter-game (3) and level-up (4)
 * lead to a submission to the fusion SDK.
 */
package vn.brineza.cuumong.t002;

public class GameEvent {
	public static final int TYPE_SELECT_SERVER = 1;			//加载角色信息
	public static final int TYPE_CREATE_ROLE = 2;			//创建角色
	public static final int TYPE_ENTER_GAME = 3;			//角色登陆
	public static final int TYPE_LEVEL_UP = 4;				//角色升级
	public static final int TYPE_EXIT_GAME = 5;				//游戏内退出
	public static final int TYPE_TASK = 6;				//触发任务
	public static final int TYPE_EXIT_TASK = 7;				//完成任务
	public static final int TYPE_VIP_UP = 8;				//VIP升级
	public static final int TYPE_ADD_UNION = 9;				//加入公会
	public static final int TYPE_MARRY = 10; 				//结婚
	public static final int TYPE_TUTORIAL_COMPLETED = 11; 	//完成新手教程
}
