// Stand-in for the CustomCardView library view (com.card), written from its callers in this tree.
package com.card;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import anywheresoftware.b4a.BALayout;

/**
 * A card: a white view with rounded corners (its content is clipped to them) and an elevation
 * shadow, holding one absolute-layout panel that fills it.
 */
public class CustomCardView extends BALayout {
	private final BALayout panel;
	private final GradientDrawable background = new GradientDrawable();
	private float radius;
	private float maxElevation;

	public CustomCardView(Context context) {
		super(context);
		background.setColor(Color.WHITE);
		setBackground(background);
		setOutlineProvider(new ViewOutlineProvider() {
			@Override
			public void getOutline(View view, Outline outline) {
				outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
			}
		});
		setClipToOutline(true);
		panel = new BALayout(context);
		addView(panel, new BALayout.LayoutParams(0, 0, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** The panel inside the card that holds its content. */
	public BALayout getPanel() {
		return panel;
	}

	public void setRadius(float radius) {
		this.radius = radius;
		background.setCornerRadius(radius);
		invalidateOutline();
	}

	/** Kept for the card's shadow room; the shadow itself comes from the view's elevation. */
	public void setMaxElevation(float maxElevation) {
		this.maxElevation = maxElevation;
	}
}
