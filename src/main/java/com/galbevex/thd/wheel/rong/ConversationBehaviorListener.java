package com.galbevex.thd.wheel.rong;

import io.rong.imkit.RongIM;

/**
 * 会话列表的点击处理，只重写要接管的事件（返回 true 时不走融云默认处理）
 */
public abstract class ConversationBehaviorListener implements RongIM.ConversationListBehaviorListener {
}
