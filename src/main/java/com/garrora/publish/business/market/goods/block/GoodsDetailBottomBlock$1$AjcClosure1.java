/*
 * AspectJ around closure that unpacks the listener, view and join point from its state array and
 * runs the real click body.
 */
package com.garrora.publish.business.market.goods.block;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class GoodsDetailBottomBlock$1$AjcClosure1 extends AroundClosure {


	public  GoodsDetailBottomBlock$1$AjcClosure1(Object[] args){
		super(args);
	}


	@Override
	public Object run(Object[] args){


		GoodsDetailBottomBlock$1.onClick_aroundBody0((GoodsDetailBottomBlock$1)this.state[0],(View)this.state[1],(JoinPoint)this.state[2]);


		return null;
	}
}
