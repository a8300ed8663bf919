package LiteJob.wanzi;

/**
 * Action tables handed to Sprite: each row is {first frame, last frame, next action}.
 */
public class SpriteData {
	//格子: 0 无格子, 1 平地, 2 和 3 两面翻转块
	public int[][] ss = {{0, 0, 0}, {1, 3, 1}, {4, 6, 2}, {7, 9, 3}};
	//按钮: 每种语言一对帧(常态, 按下)
	public int[][] aBtn = {{0, 1, 0}, {2, 3, 1}};
	//方向: 0 左, 1 上, 2 右, 3 下, 每个方向五帧
	public int[][] car = {{0, 4, 0}, {5, 9, 1}, {10, 14, 2}, {15, 19, 3}};
	/**
	 * Same layout as car: four actions of five frames each. The small map shows a tile whose
	 * target face is 3 with action 3 and one whose target is 4 with action 1.
	 */
	public int[][] aMapGrid = {{0, 4, 0}, {5, 9, 1}, {10, 14, 2}, {15, 19, 3}};
	/**
	 * One action of frames 0 to 9 whose next action is itself, so it loops.
	 */
	public int[][] smoke = {{0, 9, 0}};
	public int[][] smog = {{0, 4, 0}};
	public int[][] sRemind = {{0, 3, 0}};
	public int[][] sChooseBoard = {{0, 3, 0}};
	//油量: 0 充足, 1 偏少, 3 将尽, 4 用完
	public int[][] sOil = {{0, 0, 0}, {0, 1, 1}, {1, 1, 2}, {1, 2, 3}, {2, 2, 4}};
	//只设帧、不播放的精灵
	public int[][] aNum = {{0, 0, 0}};
	public int[][] road = {{0, 0, 0}};
	public int[][] sAboutMe = {{0, 0, 0}};
	public int[][] sBack = {{0, 0, 0}};
	public int[][] sCancel = {{0, 0, 0}};
	public int[][] sLaunchBtn = {{0, 0, 0}};
	public int[][] sSmallMap = {{0, 0, 0}};
	public int[][] sSoundIcon = {{0, 0, 0}};
}
