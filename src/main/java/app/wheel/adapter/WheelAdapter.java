package app.wheel.adapter;

public interface WheelAdapter
{
}
