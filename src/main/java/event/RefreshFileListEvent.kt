package event

/** EventBus 事件：文件有变动，文件页刷新 */
class RefreshFileListEvent
