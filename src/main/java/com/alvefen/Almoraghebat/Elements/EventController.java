/*
 * Callback that ComboControl calls with the index just picked.
 */
package com.alvefen.Almoraghebat.Elements;

public interface EventController {
	void OnChanged(int newstatus);
}
