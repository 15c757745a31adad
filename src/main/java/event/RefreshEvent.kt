package event

/** EventBus 事件：文件有变动，收藏/分类列表刷新 */
class RefreshEvent
