// Stand-in for the WeChat SDK (billing): a request sent to the WeChat app.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public abstract int getType();

	/** Puts the request's fields into the extras of the intent that carries it. */
	public abstract void toBundle(Bundle bundle);
}
