/*
 * Empty marker interface for models, bounded by BaseBean; the contract models shown extend it
 * without a type argument.
 */
package com.galbevex.thd.mvp.base;

import com.galbevex.thd.mvp.bean.BaseBean;

public interface BaseModel< T extends BaseBean> {
}
