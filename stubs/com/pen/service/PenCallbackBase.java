// Stand-in for the pen scanner client library's callback base class that app listeners extend.
package com.pen.service;

import com.cpen.client.CPenListener;

public abstract class PenCallbackBase implements CPenListener
{
}
