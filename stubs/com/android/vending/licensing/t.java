// Stand-in for the licensing library's checker. No licence server can be reached here, so every
// check is refused: b(callback) answers callback.b(). a() destroys the checker.
package com.android.vending.licensing;

import android.content.Context;

public class t
{
	public t(Context context)
	{
	}

	/** Starts a licence check; the stand-in server always refuses. */
	public void b(q callback)
	{
		callback.b();
	}

	/** Destroys the checker; the stand-in holds nothing. */
	public void a()
	{
	}
}
