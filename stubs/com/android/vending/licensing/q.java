// Stand-in for the licensing library's result callback: a() allowed, b() refused, c() error.
package com.android.vending.licensing;

public interface q
{
	void a();

	void b();

	void c();
}
