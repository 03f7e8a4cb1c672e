// Stand-in for the pen scanner client library's listener type, the callback the app registers.
package com.cpen.client;

import com.pen.service.IPenCallback;

public interface CPenListener extends IPenCallback
{
}
